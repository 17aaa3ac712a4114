/*
 * Lets the user flip through pictures in a ViewPager and tick or untick each one against the
 * shared SelectImageService, which holds the selection and its limit. onCreate fixes the page list
 * once, taken either from the selection or from all local images. refresh redraws the title, the
 * counter and the check box from the service after every page change or toggle. Every exit sets
 * RESULT_OK. Only the finish button, with at least one picture chosen, notifies the service and
 * answers true.
 */
package com.dalmelia.wsdk.tuku.activity.images;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dalmelia.wsdk.tuku.R;
import com.dalmelia.wsdk.tuku.activity.BaseActivity;
import com.dalmelia.wsdk.tuku.service.SelectImageService;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through the selection ("preview") or all shown images from "index"; the check box changes
 * the selection. Answers RESULT_OK with "allfinish": true from "完成", false when going back.
 */
public class ShowSelectedPicActivity extends BaseActivity implements View.OnClickListener {

    private SelectImageService service;
    /**
     * A snapshot taken in onCreate; the adapter and the check box index into it by currentIndex,
     * and it is not changed afterwards.
     */
    private final List<String> paths = new ArrayList<>();
    private TextView actionBarTitleLabel;
    private TextView actionBarTvFinish;
    private CheckBox checkBox;
    /**
     * The page shown now; it starts at the "index" extra and then follows onPageSelected.
     */
    private int currentIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_selected_pic);
        service = SelectImageService.getInstance();
        // The preview keeps the pictures it opened with, so unchecking one does not drop its page.
        if (getIntent().getBooleanExtra("preview", false)) {
            for (int i = 0; i < service.getSelectedImagesSize(); i++) {
                paths.add(service.getResultImageInfoAt(i));
            }
        } else {
            for (int i = 0; i < service.getAllLocalImages().size(); i++) {
                paths.add(service.getImageInfoAt(i).getPath());
            }
        }
        currentIndex = getIntent().getIntExtra("index", 0);

        actionBarTitleLabel = findViewById(R.id.actionBarTitleLabel);
        actionBarTvFinish = findViewById(R.id.actionBarTvFinish);
        checkBox = findViewById(R.id.checkbox_select_pic);
        findViewById(R.id.actionBarBackBtnIcon).setOnClickListener(this);
        actionBarTvFinish.setOnClickListener(this);

        ViewPager viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new PicAdapter());
        // This is set before the listener is added, so the jump to the start page does not pass
        // through onPageSelected; the refresh() call at the end draws that page instead.
        viewPager.setCurrentItem(currentIndex);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
                refresh();
            }
        });
        refresh();
    }

    private void refresh() {
        actionBarTitleLabel.setText((currentIndex + 1) + "/" + paths.size());
        actionBarTvFinish.setText("完成(" + service.getSelectedImagesSize() + "/" + service.getMaxSelectNumber() + ")");
        // The listener is detached first because setChecked fires onCheckedChanged, which would
        // toggle the selection again while the box is only being redrawn.
        checkBox.setOnCheckedChangeListener(null);
        // The guard keeps an empty page list from being indexed at position 0.
        checkBox.setChecked(!paths.isEmpty() && service.isImageSelected(paths.get(currentIndex)));
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                String path = paths.get(currentIndex);
                // Only adding is limited. When the selection is full, the service is left alone
                // and the refresh below turns the box back off.
                if (isChecked && !service.canAdd()) {
                    Toast.makeText(ShowSelectedPicActivity.this, "最多选择" + service.getMaxSelectNumber() + "张图片", Toast.LENGTH_SHORT).show();
                } else {
                    // The same call serves both checking and unchecking, using the shown page's
                    // path.
                    service.selectImageByPath(path);
                }
                refresh();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.actionBarTvFinish) {
            // Finishing with nothing chosen is refused, and the screen stays open.
            if (service.getSelectedImagesSize() == 0) {
                Toast.makeText(this, "你还一张图片都没有选呢", Toast.LENGTH_SHORT).show();
                return;
            }
            // Only this path notifies the service; going back skips it, although ticks made here
            // are already in the service.
            service.notifyDataSetChanged();
            answer(true);
        } else {
            answer(false);
        }
    }

    @Override
    public void onBackPressed() {
        // System back answers like the back icon, with RESULT_OK and allfinish false rather than
        // RESULT_CANCELED.
        answer(false);
    }

    private void answer(boolean allFinish) {
        Intent data = new Intent();
        data.putExtra("allfinish", allFinish);
        setResult(RESULT_OK, data);
        finish();
    }

    private class PicAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return paths.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page key, so an identity check
            // is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(ShowSelectedPicActivity.this);
            // fit() waits until the view is measured, and centerInside shows the whole picture
            // inside it.
            Picasso.with(ShowSelectedPicActivity.this).load(paths.get(position)).fit().centerInside().into(imageView);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes each page the pager drops, so off-screen ImageViews are not kept in the
            // container.
            container.removeView((View) object);
        }
    }
}
