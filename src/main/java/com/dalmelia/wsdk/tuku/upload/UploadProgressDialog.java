/*
 * Shows overall upload progress as a pie graph and a percentage label, with its style, layout and
 * views looked up by resource name. setMax stores the total and resets the display to 0.
 * setProgress takes a fraction and passes it with the total to the graph, then shows it as a
 * percent. Tapping the rate area forwards to an optional ClickCallBack.
 */
package com.dalmelia.wsdk.tuku.upload;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalmelia.wsdk.tuku.utils.ResourcesUtils;

import java.math.BigDecimal;

public class UploadProgressDialog extends Dialog {
    private View view;

    private RelativeLayout rlTotalRate;
    private PieGraphView pgTotalRate;
    private TextView tvTotalRate;

    private ClickCallBack callBack;

    private int total;

    public UploadProgressDialog(Context context) {
        super(context, ResourcesUtils.style("FreedomDialog"));
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        view = inflater.inflate(ResourcesUtils.layout("dialog_upload_progress"),
                null);

        setContentView(view);

        rlTotalRate = view.findViewById(ResourcesUtils
                .id("rlTotalRate"));
        rlTotalRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.onClick();
                }
            }
        });
        tvTotalRate = view
                .findViewById(ResourcesUtils.id("tvTotalRate"));
        pgTotalRate = view.findViewById(ResourcesUtils
                .id("pgTotalRate"));

    }

    public void setMax(int total) {
        this.total = total;
        setProgress(0);
    }

    public void setProgress(float progress) {
        pgTotalRate.setRateValue(progress, total);
        // Turns the fraction into a percent with one decimal: 0.4567 gives round(456.7) = 457,
        // then 45.7.
        float value = Math.round(progress * 1000) / 10f;
        tvTotalRate.setText(retain2decimals(value) + "%");
    }

    /**
     * 保留两位小数点
     */
    private float retain2decimals(float d) {
        // BigDecimal takes the float's exact binary value, rounds it half-up to two places and
        // converts it back to float.
        return new BigDecimal(d).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    public void setOnClickListener(ClickCallBack callBack) {
        this.callBack = callBack;
    }

    public interface ClickCallBack {
        void onClick();
    }

}
