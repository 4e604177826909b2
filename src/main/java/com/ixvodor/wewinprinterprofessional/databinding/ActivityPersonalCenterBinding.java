/*
 * Binds the views of the personal-center activity layout to typed fields, so activity code can
 * reach each view without doing its own lookups. A caller either inflates the layout through one
 * of the two inflate methods, which both end in bind, or passes an already inflated root straight
 * to bind. bind looks up each of the 30 child views by resource ID in a fixed order. Only when
 * every one is found does it call the private constructor, which stores them all in final fields.
 * The first absent view aborts the whole binding with a NullPointerException naming that ID, and
 * each binding holds only the views of the one root it was built from.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvodor.wewinprinterprofessional.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Every public field is final and is assigned once in the constructor, so a binding never changes
 * which view it points to; a re-inflated layout needs a new binding from bind.
 */
public final class ActivityPersonalCenterBinding implements ViewBinding {
    /**
     * The layout's top-level view, kept private and exposed through getRoot; bind obtains it by
     * casting the view it was given, so it is that same object rather than a copy.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView goToLoginBtn;

    @NonNull
    public final ImageView linearLayout3;

    @NonNull
    public final ImageView linearLayout4;

    @NonNull
    public final LinearLayout linearLayout5;

    @NonNull
    public final ConstraintLayout personalCenterAboutLayout;

    /**
     * Typed as CircleImageView from the hdodenhof library, so the layout must declare that class
     * under this ID or the lookup in bind fails its cast.
     */
    @NonNull
    public final CircleImageView personalCenterAccountInfoAvatar;

    /**
     * A ConstraintLayout Group is a helper that applies its visibility to the views the layout
     * lists for it; it is found and stored like any other child even though it draws nothing
     * itself.
     */
    @NonNull
    public final Group personalCenterAccountInfoGroup;

    @NonNull
    public final LinearLayout personalCenterAccountInfoIcon;

    @NonNull
    public final LinearLayout personalCenterAccountInfoRight;

    @NonNull
    public final TextView personalCenterAccountInfoText;

    @NonNull
    public final ConstraintLayout personalCenterAccountInformationBtn;

    @NonNull
    public final ImageButton personalCenterBackButton;

    @NonNull
    public final TextView personalCenterGoToLogin;

    @NonNull
    public final LinearLayout personalCenterHelpLayout;

    @NonNull
    public final Group personalCenterLanguageInfoGroup;

    @NonNull
    public final ImageView personalCenterLanguageInfoIcon;

    @NonNull
    public final ImageView personalCenterLanguageInfoRight;

    @NonNull
    public final TextView personalCenterLanguageInfoText;

    @NonNull
    public final ConstraintLayout personalCenterLanguageInformationBtn;

    @NonNull
    public final Button personalCenterLoginOutBtn;

    @NonNull
    public final LinearLayout personalCenterLoginTipView;

    @NonNull
    public final Group personalCenterPrintInfoGroup;

    @NonNull
    public final ImageView personalCenterPrintInfoIcon;

    @NonNull
    public final ImageView personalCenterPrintInfoRight;

    @NonNull
    public final TextView personalCenterPrintInfoText;

    @NonNull
    public final ConstraintLayout personalCenterPrintInformationBtn;

    @NonNull
    public final TextView personalCenterSeeHelpBtn;

    /**
     * Typed only as View, so any view class under this ID satisfies the lookup; callers needing a
     * subtype must cast it themselves.
     */
    @NonNull
    public final View statusView;

    @NonNull
    public final TextView textCancelAccount;

    @NonNull
    public final TextView textView8;

    /**
     * Private so that instances come only from bind, which has already rejected every null;
     * parameters arrive in the same order in which bind checks them.
     */
    private ActivityPersonalCenterBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView goToLoginBtn, @NonNull ImageView linearLayout3,
            @NonNull ImageView linearLayout4, @NonNull LinearLayout linearLayout5,
            @NonNull ConstraintLayout personalCenterAboutLayout,
            @NonNull CircleImageView personalCenterAccountInfoAvatar,
            @NonNull Group personalCenterAccountInfoGroup,
            @NonNull LinearLayout personalCenterAccountInfoIcon,
            @NonNull LinearLayout personalCenterAccountInfoRight,
            @NonNull TextView personalCenterAccountInfoText,
            @NonNull ConstraintLayout personalCenterAccountInformationBtn,
            @NonNull ImageButton personalCenterBackButton,
            @NonNull TextView personalCenterGoToLogin, @NonNull LinearLayout personalCenterHelpLayout,
            @NonNull Group personalCenterLanguageInfoGroup,
            @NonNull ImageView personalCenterLanguageInfoIcon,
            @NonNull ImageView personalCenterLanguageInfoRight,
            @NonNull TextView personalCenterLanguageInfoText,
            @NonNull ConstraintLayout personalCenterLanguageInformationBtn,
            @NonNull Button personalCenterLoginOutBtn,
            @NonNull LinearLayout personalCenterLoginTipView,
            @NonNull Group personalCenterPrintInfoGroup,
            @NonNull ImageView personalCenterPrintInfoIcon,
            @NonNull ImageView personalCenterPrintInfoRight,
            @NonNull TextView personalCenterPrintInfoText,
            @NonNull ConstraintLayout personalCenterPrintInformationBtn,
            @NonNull TextView personalCenterSeeHelpBtn, @NonNull View statusView,
            @NonNull TextView textCancelAccount, @NonNull TextView textView8) {
        // Plain assignments with no checks of their own; the non-null guarantee on each field
        // rests entirely on bind having tested every value before this call.
        this.rootView = rootView;
        this.goToLoginBtn = goToLoginBtn;
        this.linearLayout3 = linearLayout3;
        this.linearLayout4 = linearLayout4;
        this.linearLayout5 = linearLayout5;
        this.personalCenterAboutLayout = personalCenterAboutLayout;
        this.personalCenterAccountInfoAvatar = personalCenterAccountInfoAvatar;
        this.personalCenterAccountInfoGroup = personalCenterAccountInfoGroup;
        this.personalCenterAccountInfoIcon = personalCenterAccountInfoIcon;
        this.personalCenterAccountInfoRight = personalCenterAccountInfoRight;
        this.personalCenterAccountInfoText = personalCenterAccountInfoText;
        this.personalCenterAccountInformationBtn = personalCenterAccountInformationBtn;
        this.personalCenterBackButton = personalCenterBackButton;
        this.personalCenterGoToLogin = personalCenterGoToLogin;
        this.personalCenterHelpLayout = personalCenterHelpLayout;
        this.personalCenterLanguageInfoGroup = personalCenterLanguageInfoGroup;
        this.personalCenterLanguageInfoIcon = personalCenterLanguageInfoIcon;
        this.personalCenterLanguageInfoRight = personalCenterLanguageInfoRight;
        this.personalCenterLanguageInfoText = personalCenterLanguageInfoText;
        this.personalCenterLanguageInformationBtn = personalCenterLanguageInformationBtn;
        this.personalCenterLoginOutBtn = personalCenterLoginOutBtn;
        this.personalCenterLoginTipView = personalCenterLoginTipView;
        this.personalCenterPrintInfoGroup = personalCenterPrintInfoGroup;
        this.personalCenterPrintInfoIcon = personalCenterPrintInfoIcon;
        this.personalCenterPrintInfoRight = personalCenterPrintInfoRight;
        this.personalCenterPrintInfoText = personalCenterPrintInfoText;
        this.personalCenterPrintInformationBtn = personalCenterPrintInformationBtn;
        this.personalCenterSeeHelpBtn = personalCenterSeeHelpBtn;
        this.statusView = statusView;
        this.textCancelAccount = textCancelAccount;
        this.textView8 = textView8;
    }

    /**
     * Returns the root stored at construction, narrowed from the interface's View return type to
     * ConstraintLayout so callers need no cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent and without attaching, so the returned root has no parent until
     * the caller adds it, for example through setContentView.
     */
    @NonNull
    public static ActivityPersonalCenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because the root is then added to it
     * with addView; with a null parent the inflater also has no parent to derive layout parameters
     * from.
     */
    @NonNull
    public static ActivityPersonalCenterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False is always passed here, whatever attachToParent says: with true the inflater would
        // return parent instead of the layout's own root, and bind's cast and child lookups would
        // then run against the wrong view. Passing parent still lets the inflater build layout
        // parameters suited to it.
        View root = inflater.inflate(R.layout.activity_personal_center, parent, false);
        // Attaching is done by hand after inflation, so root keeps the layout parameters built for
        // parent and is appended as parent's last child.
        if (attachToParent) {
            parent.addView(root);
        }
        // A missing view surfaces from bind as a NullPointerException; in the attached case root
        // has by then already been added to parent.
        return bind(root);
    }

    /**
     * Accepts any view whose subtree holds the 30 IDs below and whose own type is
     * ConstraintLayout; a root of another type passes every lookup and then fails the final cast
     * with a ClassCastException. findChildViewById is generic, so a view of the wrong class under
     * a matching ID fails at the assignment with a ClassCastException rather than being skipped.
     */
    @NonNull
    public static ActivityPersonalCenterBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then holds that view's ID.
        int id;
        missingId: {
            // Each step sets id before the lookup, so when a lookup returns null the break leaves
            // id naming exactly the view that failed. The order of steps decides which ID is
            // reported when several are missing: if both linearLayout4 and statusView were absent,
            // id would hold R.id.linearLayout4 and no later lookup would run.
            id = R.id.goToLoginBtn;
            // findChildViewById searches the children of rootView and their descendants, not
            // rootView itself, and returns null instead of throwing when nothing matches.
            TextView goToLoginBtn = ViewBindings.findChildViewById(rootView, id);
            if (goToLoginBtn == null) {
                break missingId;
            }

            id = R.id.linearLayout3;
            ImageView linearLayout3 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout3 == null) {
                break missingId;
            }

            id = R.id.linearLayout4;
            ImageView linearLayout4 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout4 == null) {
                break missingId;
            }

            id = R.id.linearLayout5;
            LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout5 == null) {
                break missingId;
            }

            id = R.id.personalCenterAboutLayout;
            ConstraintLayout personalCenterAboutLayout = ViewBindings.findChildViewById(rootView, id);
            if (personalCenterAboutLayout == null) {
                break missingId;
            }

            id = R.id.personalCenterAccountInfoAvatar;
            CircleImageView personalCenterAccountInfoAvatar = ViewBindings.findChildViewById(rootView, id);
            if (personalCenterAccountInfoAvatar == null) {
                break missingId;
            }

            id = R.id.personalCenterAccountInfoGroup;
            Group personalCenterAccountInfoGroup = ViewBindings.findChildViewById(rootView, id);
            if (personalCenterAccountInfoGroup == null) {
                break missingId;
            }

            id = R.id.personalCenterAccountInfoIcon;
            LinearLayout personalCenterAccountInfoIcon = ViewBindings.findChildViewById(rootView, id);
            if (personalCenterAccountInfoIcon == null) {
                break missingId;
            }

            id = R.id.personalCenterAccountInfoRight;
            LinearLayout personalCenterAccountInfoRight = ViewBindings.findChildViewById(rootView, id);
            if (personalCenterAccountInfoRight == null) {
                break missingId;
            }

            id = R.id.personalCenterAccountInfoText;
            TextView personalCenterAccountInfoText = ViewBindings.findChildViewById(rootView, id);
            if (personalCenterAccountInfoText == null) {
                break missingId;
            }

            id = R.id.personalCenterAccountInformationBtn;
            ConstraintLayout personalCenterAccountInformationBtn = ViewBindings.findChildViewById(rootView, id);
            if (personalCenterAccountInformationBtn == null) {
                break missingId;
            }

            id = R.id.personalCenterBackButton;
            ImageButton personalCenterBackButton = ViewBindings.findChildViewById(rootView, id);
            if (personalCenterBackButton == null) {
                break missingId;
            }

            id = R.id.personalCenterGoToLogin;
            TextView personalCenterGoToLogin = ViewBindings.findChildViewById(rootView, id);
            if (personalCenterGoToLogin == null) {
                break missingId;
            }

            id = R.id.personalCenterHelpLayout;
            LinearLayout personalCenterHelpLayout = ViewBindings.findChildViewById(rootView, id);
            if (personalCenterHelpLayout == null) {
                break missingId;
            }

            id = R.id.personalCenterLanguageInfoGroup;
            Group personalCenterLanguageInfoGroup = ViewBindings.findChildViewById(rootView, id);
            if (personalCenterLanguageInfoGroup == null) {
                break missingId;
            }

            id = R.id.personalCenterLanguageInfoIcon;
            ImageView personalCenterLanguageInfoIcon = ViewBindings.findChildViewById(rootView, id);
            if (personalCenterLanguageInfoIcon == null) {
                break missingId;
            }

            id = R.id.personalCenterLanguageInfoRight;
            ImageView personalCenterLanguageInfoRight = ViewBindings.findChildViewById(rootView, id);
            if (personalCenterLanguageInfoRight == null) {
                break missingId;
            }

            id = R.id.personalCenterLanguageInfoText;
            TextView personalCenterLanguageInfoText = ViewBindings.findChildViewById(rootView, id);
            if (personalCenterLanguageInfoText == null) {
                break missingId;
            }

            id = R.id.personalCenterLanguageInformationBtn;
            ConstraintLayout personalCenterLanguageInformationBtn = ViewBindings.findChildViewById(rootView, id);
            if (personalCenterLanguageInformationBtn == null) {
                break missingId;
            }

            id = R.id.personalCenterLoginOutBtn;
            Button personalCenterLoginOutBtn = ViewBindings.findChildViewById(rootView, id);
            if (personalCenterLoginOutBtn == null) {
                break missingId;
            }

            id = R.id.personalCenterLoginTipView;
            LinearLayout personalCenterLoginTipView = ViewBindings.findChildViewById(rootView, id);
            if (personalCenterLoginTipView == null) {
                break missingId;
            }

            id = R.id.personalCenterPrintInfoGroup;
            Group personalCenterPrintInfoGroup = ViewBindings.findChildViewById(rootView, id);
            if (personalCenterPrintInfoGroup == null) {
                break missingId;
            }

            id = R.id.personalCenterPrintInfoIcon;
            ImageView personalCenterPrintInfoIcon = ViewBindings.findChildViewById(rootView, id);
            if (personalCenterPrintInfoIcon == null) {
                break missingId;
            }

            id = R.id.personalCenterPrintInfoRight;
            ImageView personalCenterPrintInfoRight = ViewBindings.findChildViewById(rootView, id);
            if (personalCenterPrintInfoRight == null) {
                break missingId;
            }

            id = R.id.personalCenterPrintInfoText;
            TextView personalCenterPrintInfoText = ViewBindings.findChildViewById(rootView, id);
            if (personalCenterPrintInfoText == null) {
                break missingId;
            }

            id = R.id.personalCenterPrintInformationBtn;
            ConstraintLayout personalCenterPrintInformationBtn = ViewBindings.findChildViewById(rootView, id);
            if (personalCenterPrintInformationBtn == null) {
                break missingId;
            }

            id = R.id.personalCenterSeeHelpBtn;
            TextView personalCenterSeeHelpBtn = ViewBindings.findChildViewById(rootView, id);
            if (personalCenterSeeHelpBtn == null) {
                break missingId;
            }

            id = R.id.statusView;
            View statusView = ViewBindings.findChildViewById(rootView, id);
            if (statusView == null) {
                break missingId;
            }

            // The only ID here written in snake_case while the local and the field use camelCase,
            // so searching the layout for textCancelAccount will not find this view.
            id = R.id.text_cancel_account;
            TextView textCancelAccount = ViewBindings.findChildViewById(rootView, id);
            if (textCancelAccount == null) {
                break missingId;
            }

            id = R.id.textView8;
            TextView textView8 = ViewBindings.findChildViewById(rootView, id);
            if (textView8 == null) {
                break missingId;
            }

            // Reached only when all 30 lookups succeeded. The arguments follow the constructor's
            // parameter order, and since many share a type, swapping two of the same type would
            // still compile and silently bind the wrong views.
            return new ActivityPersonalCenterBinding((ConstraintLayout) rootView, goToLoginBtn,
                    linearLayout3, linearLayout4, linearLayout5, personalCenterAboutLayout,
                    personalCenterAccountInfoAvatar, personalCenterAccountInfoGroup,
                    personalCenterAccountInfoIcon, personalCenterAccountInfoRight,
                    personalCenterAccountInfoText, personalCenterAccountInformationBtn,
                    personalCenterBackButton, personalCenterGoToLogin, personalCenterHelpLayout,
                    personalCenterLanguageInfoGroup, personalCenterLanguageInfoIcon,
                    personalCenterLanguageInfoRight, personalCenterLanguageInfoText,
                    personalCenterLanguageInformationBtn, personalCenterLoginOutBtn,
                    personalCenterLoginTipView, personalCenterPrintInfoGroup,
                    personalCenterPrintInfoIcon, personalCenterPrintInfoRight,
                    personalCenterPrintInfoText, personalCenterPrintInformationBtn,
                    personalCenterSeeHelpBtn, statusView, textCancelAccount, textView8);
        }
        // Turns the numeric ID into its full resource name for the message, for example
        // "com.ixvodor.wewinprinterprofessional:id/statusView" when statusView is the first one
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        // The ID is resolved to a name only on this failure path, so a successful bind never
        // touches resources. getResourceName throws Resources.NotFoundException instead if the ID
        // cannot be resolved, which would replace this NullPointerException.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
