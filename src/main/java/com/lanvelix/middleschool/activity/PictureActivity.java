/*
 * Shows a full-screen, swipeable gallery of the image paths passed in the intent's "list" extra,
 * opening at the "position" extra. initData wraps the list in a PhotoPagerAdapter and hands it to
 * the ViewPager. The pager asks the adapter for one zoomable view per page, and each view loads
 * its image through Glide while a progress dialog is up. The activity also listens to the pager so
 * that the one-based "n/total" title follows the visible page. Tapping the back icon or the title
 * closes the screen.
 */
package com.lanvelix.middleschool.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvelix.middleschool.R;
import com.lanvelix.middleschool.base.BaseActivity;
import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

import java.util.ArrayList;

public class PictureActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.viewpager)
    ViewPager mPager;

    private PhotoPagerAdapter adapter;
    private int position;
    /**
     * Image paths in page order; never null after initData, because a missing extra becomes an
     * empty list.
     */
    private ArrayList<String> imagePaths;
    @BindView(R.id.iv_appexa_back)
    ImageView ivAppexaBack;
    @BindView(R.id.tv_title_position)
    TextView tvTitlePosition;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_picture;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        //去除标题
        setTheme(R.style.AppTheme);
        // The window feature and full-screen flag are set before super.onCreate so they come
        // before any content view; requestWindowFeature fails once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //去除状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        imagePaths = getIntent().getStringArrayListExtra("list");
        position = getIntent().getIntExtra("position", 0);
        if (imagePaths == null) {
            imagePaths = new ArrayList<>();
        }
        adapter = new PhotoPagerAdapter(imagePaths);
        // The gap between neighbouring pages is 15dp converted to pixels; at a density of 2.0 that
        // is 30 px.
        mPager.setPageMargin((int) (getResources().getDisplayMetrics().density * 15));
        mPager.setAdapter(adapter);
        mPager.addOnPageChangeListener(this);
        mPager.setCurrentItem(position);
        // The title counts from 1, so starting at position 2 in a list of 5 shows "3/5".
        tvTitlePosition.setText((position + 1) + "/" + imagePaths.size());
    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.iv_appexa_back, R.id.tv_title_position})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_appexa_back:
                finish();
                break;
            case R.id.tv_title_position:
                finish();
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int page) {
        position = page;
        tvTitlePosition.setText((position + 1) + "/" + imagePaths.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    /**
     * Builds one PhotoView per page on demand and removes it when the pager drops that page; the
     * object handed back to the pager is the view itself, which isViewFromObject relies on.
     */
    private class PhotoPagerAdapter extends PagerAdapter {

        private ArrayList<String> paths;
        /**
         * The number of upcoming getItemPosition calls that must still report their page as gone;
         * notifyDataSetChanged sets it to the page count.
         */
        private int refreshCount = 0;

        public PhotoPagerAdapter(ArrayList<String> paths) {
            this.paths = paths;
        }

        @Override
        public int getCount() {
            return paths == null ? 0 : paths.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(PictureActivity.this);
            photoView.enable();
            photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            String path = paths.get(position);

            // The dialog is closed once this page's image, or the error image, has been set.
            showProgressDialog();
            // Glide first shows a thumbnail at 20% of full size, uses the error image if loading
            // fails, and caches both the source and the resized result on disk.
            Glide.with(context).load(path)
                    .thumbnail(0.2f)
                    .error(R.mipmap.ic_error)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(new GlideDrawableImageViewTarget(photoView) {
                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                            super.onResourceReady(resource, glideAnimation);
                            dismissProgressDialog();
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            // The error image shows instead, and the dialog closes all the same.
                            super.onLoadFailed(e, errorDrawable);
                            dismissProgressDialog();
                        }
                    });
            container.addView(photoView);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public void notifyDataSetChanged() {
            // The count must be stored before super runs, because super makes the pager call
            // getItemPosition for each page it holds.
            refreshCount = getCount();
            super.notifyDataSetChanged();
        }

        @Override
        public int getItemPosition(Object object) {
            // Forces every page to be recreated once after a data change
            if (refreshCount > 0) {
                // With 3 pages, the next three calls return POSITION_NONE and the pager destroys
                // and rebuilds those pages; later calls fall back to the default,
                // POSITION_UNCHANGED.
                refreshCount--;
                return POSITION_NONE;
            }
            return super.getItemPosition(object);
        }
    }
}
