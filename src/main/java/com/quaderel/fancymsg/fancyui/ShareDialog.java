/*
 * Dialog offering ways to pass one text on: copying to the clipboard, opening an editor, or
 * sending it through the system chooser, SMS, Messenger, WhatsApp or Viber. Each button click
 * dismisses the dialog and goes through performAction, which records the action and hands it to
 * runAction, the single switch that calls the matching private helper. onCreate also calls
 * runAction with the stored action, which starts as COPY, so creating the dialog copies the text
 * and shows the copied toast at once. The context given to the constructor is used for every
 * launch, and the editor path needs it to be an Activity.
 */
package com.quaderel.fancymsg.fancyui;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Telephony;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.quaderel.fancymsg.R;
import com.quaderel.fancymsg.util.SessionCounter;

import java.util.List;
import java.util.Locale;

class ShareDialog extends Dialog implements View.OnClickListener {
    private Button editButton;
    private ClipboardManager clipboardManager;
    private ClipData clipData;
    private String text;
    private Context context;
    private boolean showEdit;

    /**
     * shouldShowEdit decides whether the edit button is visible; msg is the text every action
     * uses.
     */
    public ShareDialog(@NonNull Context context, String msg, boolean shouldShowEdit) {
        super(context);
        text = msg;
        this.context = context;
        this.showEdit = shouldShowEdit;
        clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    /**
     * Replaces the whole primary clip with a plain-text clip labelled "text", then confirms with a
     * toast.
     */
    private void copyText() {
        clipData = ClipData.newPlainText("text", text);
        clipboardManager.setPrimaryClip(clipData);
        showCopiedToast();
    }

    /**
     * The text itself, not an id, travels under the EXTRA_ID_STYLE key. The edited text comes
     * back to the dialog's activity, which shows it in a new share dialog.
     */
    private void openEditor() {
        Intent intent = new Intent(context, EditArtActivity.class);
        // The context is cast to Activity to start the editor for a result with request code 0;
        // any other Context type throws ClassCastException here.
        intent.putExtra(EditArtActivity.EXTRA_STYLE_KEY, text);
        ((Activity) context).startActivityForResult(intent, 0);
    }

    /**
     * Targets the Messenger package directly; when it is not installed, startActivity throws
     * ActivityNotFoundException and a toast is shown instead.
     */
    private void shareToMessenger() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, text);
        sendIntent.setType("text/plain");
        sendIntent.setPackage("com.facebook.orca");
        try {
            context.startActivity(sendIntent);
        } catch (ActivityNotFoundException ex) {

            Toast.makeText(context, "Please Install Facebook Messenger", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Untargeted send: the chooser lists every app that accepts text/plain.
     */
    private void shareViaChooser() {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, text);

        context.startActivity(Intent.createChooser(sharingIntent, "SHARE"));
    }

    private void shareBySms() {
        // From KitKat on, sends to the default SMS app if one is set; older versions open an sms:
        // view with the text in the sms_body extra.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            String defaultSmsPackageName = Telephony.Sms.getDefaultSmsPackage(context);

            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, text);

            // Can be null in case that there is no default, then the user would be able to choose
            // any app that support this intent.
            if (defaultSmsPackageName != null) {
                sendIntent.setPackage(defaultSmsPackageName);
            }
            context.startActivity(sendIntent);
        } else {
            Intent sendIntent = new Intent(Intent.ACTION_VIEW);
            sendIntent.setData(Uri.parse("sms:"));
            sendIntent.putExtra("sms_body", text);
            context.startActivity(sendIntent);
        }
    }

    /**
     * Asks the package manager which activities accept a text/plain send, then starts a chooser
     * limited to the first whose package or activity name contains the Viber package id. If no
     * activity at all accepts the intent, nothing is launched and no toast is shown; the toast
     * appears only when some apps match but none is Viber.
     */
    private void shareToViber() {
        boolean installed = false;

        Intent viber = new Intent(Intent.ACTION_SEND);
        viber.setType("text/plain");

        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> appsList = pm.queryIntentActivities(viber, 0);

        if (!appsList.isEmpty()) {
            for (ResolveInfo info : appsList) {
                // Lower-casing with the default locale before the substring test lets names such
                // as com.viber.voip.SomeActivity match; the break keeps it to the first match.
                if (info.activityInfo.packageName.toLowerCase(Locale.getDefault()).contains("com.viber.voip")
                        || info.activityInfo.name.toLowerCase(Locale.getDefault()).contains("com.viber.voip")) {
                    viber.putExtra(Intent.EXTRA_TEXT, text);
                    viber.setPackage(info.activityInfo.packageName);
                    getContext().startActivity(Intent.createChooser(viber, "Select"));

                    installed = true;
                    break;
                }
            }

            if (!installed)
                Toast.makeText(context, "Please install viber android application", Toast.LENGTH_LONG).show();
        }
    }

    private void shareToWhatsapp() {
        PackageManager pm = context.getPackageManager();
        try {
            Intent waIntent = new Intent(Intent.ACTION_SEND);
            waIntent.setType("text/plain");

            // Used only as an existence test: the return value is ignored, and a missing package
            // jumps to the toast.
            pm.getPackageInfo("com.whatsapp", PackageManager.GET_META_DATA);
            //Check if package exists or not. If not then code
            //in catch block will be called
            waIntent.setPackage("com.whatsapp");

            waIntent.putExtra(Intent.EXTRA_TEXT, text);
            context.startActivity(Intent.createChooser(waIntent, "Share with"));

        } catch (PackageManager.NameNotFoundException e) {
            Toast.makeText(context, "WhatsApp not Installed", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * Only takes effect if called before onCreate, which reads showEdit once to set the edit
     * button's visibility.
     */
    public void setShowEdit(boolean showEdit) {
        this.showEdit = showEdit;
    }

    /**
     * Every known button dismisses the dialog before acting; an id not listed does nothing and
     * leaves the dialog open.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnEdit:
                dismiss();
                performAction(context, ShareAction.EDIT);
                break;
            case R.id.btnCopy:
                dismiss();
                performAction(context, ShareAction.COPY);
                break;
            case R.id.btnSms:
                dismiss();
                performAction(context, ShareAction.SMS);
                break;
            case R.id.btnFacebook:
                dismiss();
                performAction(context, ShareAction.FACEBOOK);
                break;
            case R.id.btnWhatsapp:
                dismiss();
                performAction(context, ShareAction.WHATSAPP);
                break;
            case R.id.btnShare:
                dismiss();
                performAction(context, ShareAction.SHARE);
                break;
            case R.id.btnViber:
                dismiss();
                performAction(context, ShareAction.VIBER);
                break;
            default:
                break;
        }
    }

    /**
     * Starts as COPY, and onCreate runs whatever this holds, which is why creating the dialog
     * copies the text.
     */
    private ShareAction action = ShareAction.COPY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog_layout);

        editButton = findViewById(R.id.btnEdit);

        findViewById(R.id.btnCopy).setOnClickListener(this);
        findViewById(R.id.btnFacebook).setOnClickListener(this);
        findViewById(R.id.btnWhatsapp).setOnClickListener(this);
        findViewById(R.id.btnSms).setOnClickListener(this);
        findViewById(R.id.btnEdit).setOnClickListener(this);
        findViewById(R.id.btnShare).setOnClickListener(this);
        findViewById(R.id.btnViber).setOnClickListener(this);
        // GONE rather than INVISIBLE, so a hidden edit button takes no space in the layout.
        if (showEdit) editButton.setVisibility(View.VISIBLE);
        else editButton.setVisibility(View.GONE);

        runAction(action);

    }

    public void showCopiedToast() {
        Toast.makeText(context, context.getResources().getString(R.string.clip_board), Toast.LENGTH_SHORT).show();
    }


    /**
     * The context parameter only reaches SessionCounter; the share helpers use the context field
     * set in the constructor. The action is stored before it runs.
     */
    public void performAction(Context context, ShareAction action) {
        SessionCounter.getInstance(context).isTimeEven();
        this.action = action;

        runAction(action);
    }

    /**
     * Maps each ShareAction to one helper; VIBER has no break and falls into default, which does
     * nothing more.
     */
    public void runAction(ShareAction action) {
        switch (action) {

            case SHARE:
                shareViaChooser();
                break;
            case EDIT:
                openEditor();
                break;
            case COPY:
                copyText();
                break;
            case FACEBOOK:
                shareToMessenger();
                break;
            case WHATSAPP:
                shareToWhatsapp();
                break;
            case SMS:
                shareBySms();
                break;
            case VIBER:
                shareToViber();
            default:
                break;
        }
    }

    /**
     * One value per button handled in onClick.
     */
    enum ShareAction {
        SHARE, EDIT, COPY, FACEBOOK, WHATSAPP, SMS, VIBER
    }
}
