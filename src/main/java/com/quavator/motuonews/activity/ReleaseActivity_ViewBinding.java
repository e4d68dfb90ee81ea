/*
 * Connects ReleaseActivity's view fields to the inflated layout and sends clicks on back, release,
 * again and home to onViewClicked. The constructor looks up each view by id under the source view
 * and casts it to the field's type. unbind undoes this by clearing the fields and the click
 * listeners. The four clickable views are also kept in fields of their own, because unbind still
 * needs them after the target's fields are set to null.
 */
package com.quavator.motuonews.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavator.motuonews.R;

public class ReleaseActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as already cleared.
   */
  private ReleaseActivity target;

  private View ivBackView;

  private View releaseTvView;

  private View againTvView;

  private View homeView;

  /**
   * Looks views up from the window's decor view, so the activity's content view must already be
   * set or the required lookups fail.
   */
  public ReleaseActivity_ViewBinding(ReleaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReleaseActivity_ViewBinding(final ReleaseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not found; the description names the field and the
    // handler for that error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores repeat clicks that come in quick succession before passing
    // the view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in a single call.
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", RelativeLayout.class);
    target.nameTips = Utils.findRequiredViewAsType(source, R.id.name_tips, "field 'nameTips'", TextView.class);
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameEt'", EditText.class);
    target.mobileTips = Utils.findRequiredViewAsType(source, R.id.mobile_tips, "field 'mobileTips'", TextView.class);
    target.mobileEt = Utils.findRequiredViewAsType(source, R.id.mobile_et, "field 'mobileEt'", EditText.class);
    target.addressTips = Utils.findRequiredViewAsType(source, R.id.address_tips, "field 'addressTips'", TextView.class);
    target.addressEt = Utils.findRequiredViewAsType(source, R.id.address_et, "field 'addressEt'", EditText.class);
    // ReleaseActivity turns this button's enabled state on and off, and a disabled view delivers
    // no click here.
    view = Utils.findRequiredView(source, R.id.release_tv, "field 'releaseTv' and method 'onViewClicked'");
    target.releaseTv = Utils.castView(view, R.id.release_tv, "field 'releaseTv'", TextView.class);
    releaseTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.again_tv, "field 'againTv' and method 'onViewClicked'");
    target.againTv = Utils.castView(view, R.id.again_tv, "field 'againTv'", TextView.class);
    againTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home, "field 'home' and method 'onViewClicked'");
    target.home = Utils.castView(view, R.id.home, "field 'home'", TextView.class);
    homeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.releaseSuccessLayout = Utils.findRequiredViewAsType(source, R.id.release_success_layout, "field 'releaseSuccessLayout'", LinearLayout.class);
    target.releaseLayout = Utils.findRequiredViewAsType(source, R.id.release_layout, "field 'releaseLayout'", LinearLayout.class);
    target.teacherEt = Utils.findRequiredViewAsType(source, R.id.teacher_et, "field 'teacherEt'", EditText.class);
    target.schoolEt = Utils.findRequiredViewAsType(source, R.id.school_et, "field 'schoolEt'", EditText.class);
    target.gradeEt = Utils.findRequiredViewAsType(source, R.id.grade_et, "field 'gradeEt'", EditText.class);
    target.classesEt = Utils.findRequiredViewAsType(source, R.id.classes_et, "field 'classesEt'", EditText.class);
    target.solicitationLayout = Utils.findRequiredViewAsType(source, R.id.solicitation_layout, "field 'solicitationLayout'", LinearLayout.class);
    target.addressLayout = Utils.findRequiredViewAsType(source, R.id.address_layout, "field 'addressLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // target is cleared first, so a second call finds null and throws IllegalStateException
    // instead of clearing twice.
    ReleaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.linearLayout = null;
    target.nameTips = null;
    target.nameEt = null;
    target.mobileTips = null;
    target.mobileEt = null;
    target.addressTips = null;
    target.addressEt = null;
    target.releaseTv = null;
    target.againTv = null;
    target.home = null;
    target.releaseSuccessLayout = null;
    target.releaseLayout = null;
    target.teacherEt = null;
    target.schoolEt = null;
    target.gradeEt = null;
    target.classesEt = null;
    target.solicitationLayout = null;
    target.addressLayout = null;

    // Listeners are removed through the saved View references, because the target's own fields
    // were already set to null above.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    releaseTvView.setOnClickListener(null);
    releaseTvView = null;
    againTvView.setOnClickListener(null);
    againTvView = null;
    homeView.setOnClickListener(null);
    homeView = null;
  }
}
