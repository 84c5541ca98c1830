package base;

import app.network.ApiRepository;
import com.belriria.customerflow.model.prefs.PreferenceHelperImpl;

import io.reactivex.disposables.CompositeDisposable;

import presenter.BasePresenter;
import view.BaseView;

/**
 * Common base of the presenters. The screen attaches itself as the view; detaching drops the view
 * and disposes every request still running.
 * <p>
 * Subclasses reach the same objects under two names each: {@code view} and {@code mView} are the
 * attached view, {@code compositeDisposable} and {@code context} hold the requests' observers, and
 * {@code preferenceStore} and {@code dataManager} are the app preferences.
 */
public abstract class BaseFragmentPresenter<V extends BaseView> implements BasePresenter {
    protected V view;
    protected V mView;

    protected final ApiRepository apiService = ApiRepository.getInstance();
    protected final PreferenceHelperImpl preferenceStore = PreferenceHelperImpl.getPreferenceHelperImpl();
    protected final PreferenceHelperImpl dataManager = preferenceStore;

    /**
     * Each BaseObserver adds itself here, so detachView disposes the requests still running.
     */
    protected final CompositeDisposable compositeDisposable = new CompositeDisposable();
    protected final CompositeDisposable context = compositeDisposable;

    @SuppressWarnings("unchecked")
    @Override
    public void attachView(BaseView baseView) {
        view = (V) baseView;
        mView = view;
    }

    /**
     * Clears rather than disposes the container, so the presenter can be attached again.
     */
    @Override
    public void detachView() {
        view = null;
        mView = null;
        compositeDisposable.clear();
    }

    public boolean isViewAttach() {
        return view != null;
    }
}
