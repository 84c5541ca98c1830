package com.belriria.customerflow.ui.contact_us;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.presenter.ContactUsPresenter;

import com.belriria.customerflow.R;
import com.belriria.customerflow.base.activity.BaseActivity;
import com.belriria.customerflow.contract.ContactUsContract;
import com.belriria.customerflow.model.bean.ImgFileResponseBean;
import com.belriria.customerflow.model.bean.req.ContactUsModel;
import com.belriria.customerflow.util.DensityUtils;
import com.belriria.customerflow.util.ImageLoader;
import com.belriria.customerflow.util.LogUtils;
import com.belriria.customerflow.util.MediaFileUtil;
import com.belriria.customerflow.util.StatusBarUtil;
import com.belriria.customerflow.util.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 联系我们: the user writes a question and how to reach them, attaches photos and sends it to
 * support. Each photo is uploaded as soon as it is picked; the message carries the uploads' URLs.
 */
public class ContactUsActivity extends BaseActivity<ContactUsPresenter> implements ContactUsContract.View {

    private static final String TAG = "ContactUsActivity";
    private static final int REQUEST_PICK_IMAGE = 1;
    private static final int MAX_IMAGE_COUNT = 3;

    @BindView(R.id.tv_title)
    TextView titleText;
    @BindView(R.id.title_layout)
    ViewGroup mTitleLayout;
    @BindView(R.id.right_title)
    TextView mRightTitle;//添加图片
    @BindView(R.id.media_items)
    RecyclerView mRecyclerView;//已添加的图片
    @BindView(R.id.landscape_video_layout)
    RelativeLayout mLandscapeVideoLayout;

    private EditText mContentEdit;//问题描述
    private EditText mContactEdit;//联系方式

    /**
     * Local paths of the attached photos, in the order they were picked.
     */
    private final List<String> imagePaths = new ArrayList<>();
    /**
     * The URL of each photo whose upload has finished, by local path.
     */
    private final Map<String, String> imageUrls = new HashMap<>();
    private ImageAdapter imageAdapter;

    /**
     * 启动此页面
     *
     * @param activity
     */
    public static void start(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, ContactUsActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected ContactUsPresenter createPresenter() {
        return new ContactUsPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact_us;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setTransparentStatusBar(this);
        StatusBarUtil.setDarkStatusBar(this);
        titleText.setText(R.string.contact_us);
        mContentEdit = findViewById(R.id.contact_us_content);
        mContactEdit = findViewById(R.id.contact_us_contact);
        imageAdapter = new ImageAdapter();
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, MAX_IMAGE_COUNT));
        mRecyclerView.setAdapter(imageAdapter);
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.right_title, R.id.headerCloseIv, R.id.btn_cancel, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.headerCloseIv:
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.right_title://添加图片
                if (imagePaths.size() >= MAX_IMAGE_COUNT) {
                    ToastUtils.show(getString(R.string.select_image_max));
                    break;
                }
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_PICK_IMAGE);
                break;
            case R.id.btn_confirm://提交
                postContactUs();
                break;
            default:
        }
    }

    /**
     * The picked image is copied into the app's picture directory, shown in the list and uploaded.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        File file = MediaFileUtil.getImageFile(mContext, "contact_us_" + System.currentTimeMillis());
        try {
            copyToFile(data.getData(), file);
        } catch (Exception e) {
            LogUtils.logError(TAG, "copy image failed---->" + e.getMessage());
            ToastUtils.show(getString(R.string.upload_fail_text));
            return;
        }
        String path = file.getAbsolutePath();
        imagePaths.add(path);
        imageAdapter.notifyItemInserted(imagePaths.size() - 1);
        mPresenter.uploadImg(path, 0);
    }

    private void copyToFile(Uri uri, File file) throws Exception {
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
        }
    }

    /**
     * Sends the message once every attached photo has its URL.
     */
    private void postContactUs() {
        String content = mContentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show(getString(R.string.not_content_message));
            return;
        }
        if (imageUrls.size() < imagePaths.size()) {
            ToastUtils.show(getString(R.string.upload_ing_hint));
            return;
        }
        List<String> images = new ArrayList<>();
        for (String path : imagePaths) {
            images.add(imageUrls.get(path));
        }
        ContactUsModel contactUsModel = new ContactUsModel();
        contactUsModel.setContent(content);
        contactUsModel.setContact(mContactEdit.getText().toString().trim());
        contactUsModel.setImages(images);
        showProgress("");
        mPresenter.postContactUs(contactUsModel);
    }

    /**
     * The upload answers off the main thread, so the result is handled on it.
     */
    @Override
    public void photoUpLoadSuccess(ImgFileResponseBean imgFileResponseBean, String path) {
        runOnUiThread(() -> imageUrls.put(path, imgFileResponseBean.getUrl()));
    }

    /**
     * A photo that could not be uploaded is taken off the list.
     */
    @Override
    public void photoUpLoadFail(String path) {
        runOnUiThread(() -> {
            int position = imagePaths.indexOf(path);
            if (position >= 0) {
                imagePaths.remove(position);
                imageAdapter.notifyItemRemoved(position);
            }
            ToastUtils.show(getString(R.string.upload_fail_text));
        });
    }

    @Override
    public void postContactUsSuccess() {
        hideLoading();
        ContactUsSuccessActivity.start(mContext);
        finish();
    }

    @Override
    public void callHideProgress() {
        hideLoading();
    }

    /**
     * Shows the attached photos as square thumbnails.
     */
    private class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            int size = DensityUtils.dp2px(parent.getContext(), 80);
            imageView.setLayoutParams(new RecyclerView.LayoutParams(size, size));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return new RecyclerView.ViewHolder(imageView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ImageLoader.loadImage(mContext, imagePaths.get(position), (ImageView) holder.itemView);
        }

        @Override
        public int getItemCount() {
            return imagePaths.size();
        }
    }
}
