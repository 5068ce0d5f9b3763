/*
 * Compliance panel that inflates its layout when constructed and is filled by bindInfo. bindInfo
 * writes the app version and developer name and wires three text links that open a URL from the
 * info object in a viewing activity. It can also switch all five texts to grey.
 */
package com.tapsdk.tapad.group.views;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tapsdk.tapad.AdUiConfig;
import resources.R;
import com.tapsdk.tapad.group.config.DirichletAdInfo;

public class DirichletComplianceInfo extends FrameLayout {

    public static final int DEFAULT_VALUE = 0;

    public DirichletComplianceInfo(@NonNull Context context) {
        super(context);
        inflateLayout(context);
    }

    public DirichletComplianceInfo(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    public DirichletComplianceInfo(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(context);
    }

    public DirichletComplianceInfo(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        inflateLayout(context);
    }

    public final void inflateLayout(Context context) {
        LayoutInflater.from(context).inflate(R.layout.dirichlet_compliance_info, this, true);
    }

    /**
     * Call after construction, because it looks up views that the constructors inflate. The info
     * object is also read again later, when any link is tapped.
     */
    public final void bindInfo(DirichletAdInfo info, final AdUiConfig uiConfig) {
        TextView versionView = findViewById(R.id.dirichlet_app_version);
        versionView.setText(info.getAppVersion());
        TextView companyView = findViewById(R.id.dirichlet_app_company);
        companyView.setText(info.getDeveloperName());

        // The URL is read and parsed at tap time, so it reflects the info object's state when
        // tapped. FLAG_ACTIVITY_NEW_TASK is required when the context is not an Activity. Any
        // failure, such as no app able to view the URL, is printed and the tap does nothing.
        findViewById(R.id.dirichlet_app_desc).setOnClickListener(v -> {
            try {
                Uri uri = Uri.parse(info.getFunctionDescUrl());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // The same pattern as above is used for the privacy URL.
        findViewById(R.id.dirichlet_app_privacy).setOnClickListener(v -> {
            try {
                Uri uri = Uri.parse(info.getPrivacyUrl());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // The same pattern is used for the permission URL.
        findViewById(R.id.dirichlet_app_permission).setOnClickListener(v -> {
            try {
                Uri uri = Uri.parse(info.getPermissionUrl());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // Only the presence of a style config matters here; when present, all five texts get the
        // same opaque grey, whatever the style holds.
        if (uiConfig != null && uiConfig.styleConfig != null) {
            versionView.setTextColor(0xFFaaaaaa);
            companyView.setTextColor(0xFFaaaaaa);
            ((TextView)findViewById(R.id.dirichlet_app_desc)).setTextColor(0xFFaaaaaa);
            ((TextView)findViewById(R.id.dirichlet_app_privacy)).setTextColor(0xFFaaaaaa);
            ((TextView)findViewById(R.id.dirichlet_app_permission)).setTextColor(0xFFaaaaaa);
        }
    }
}
