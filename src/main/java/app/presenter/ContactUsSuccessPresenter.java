/*
 * Presenter for the contact-us success screen, adding no behaviour beyond the base fragment
 * presenter.
 */
package app.presenter;

import base.BaseFragmentPresenter;
import com.belriria.customerflow.contract.ContactUsSuccessContract;

public class ContactUsSuccessPresenter extends BaseFragmentPresenter<ContactUsSuccessContract.View> implements ContactUsSuccessContract.Presenter {
}
