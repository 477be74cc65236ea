/*
 * Exposes the five child views of home_item_vp_ticket as final fields, plus one bindable value,
 * data, that the layout can read. setData is abstract, so the concrete class can flag the value
 * dirty and schedule a rebind; getData returns whatever was stored. The static factories inflate
 * the layout, or wrap an inflated view, through the default binding component.
 */
package com.bribetor.home.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bribetor.home.R;

/**
 * Binding for home_item_vp_ticket: one 打卡 row.
 */
public abstract class HomeItemVpTicketBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView itemAddressTxt;

  @NonNull
  public final android.widget.ImageView itemIv;

  @NonNull
  public final android.widget.TextView itemNameTxt;

  @NonNull
  public final android.widget.TextView itemOpriceTxt;

  @NonNull
  public final android.widget.TextView itemQpriceTxt;

  @Bindable
  protected java.lang.Object mData;

  /**
   * Each view is stored once in a final field, so the fields stay tied to the tree this binding
   * was built from.
   */
  protected HomeItemVpTicketBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView itemAddressTxt,
      android.widget.ImageView itemIv,
      android.widget.TextView itemNameTxt,
      android.widget.TextView itemOpriceTxt,
      android.widget.TextView itemQpriceTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemAddressTxt = itemAddressTxt;
    this.itemIv = itemIv;
    this.itemNameTxt = itemNameTxt;
    this.itemOpriceTxt = itemOpriceTxt;
    this.itemQpriceTxt = itemQpriceTxt;
  }

  /**
   * Implementations store the value, mark it dirty and request a rebind; setVariable with BR.data
   * routes here.
   */
  public abstract void setData(@Nullable java.lang.Object data);

  @Nullable
  public java.lang.Object getData() {
    return mData;
  }

  /**
   * attachToRoot decides whether the row is added to root or only takes its layout params.
   */
  @NonNull
  public static HomeItemVpTicketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<HomeItemVpTicketBinding>inflateInternal(inflater, R.layout.home_item_vp_ticket, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent, so the row's root has no layout params until it is added somewhere.
   */
  @NonNull
  public static HomeItemVpTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<HomeItemVpTicketBinding>inflateInternal(inflater, R.layout.home_item_vp_ticket, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Reuses a view already inflated from home_item_vp_ticket.
   */
  public static HomeItemVpTicketBinding bind(@NonNull View view) {
    return (HomeItemVpTicketBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.home_item_vp_ticket);
  }
}
