/*
 * Shows a full-width drop-down list below an anchor view, with one title text per row. The
 * constructor wires a vertical RecyclerView to an adapter that labels each row through the current
 * TextProvider. setItems installs the provider and the data together, setOnItemClickListener hands
 * clicks to the adapter, and show places the popup. setItems must run before any row is bound,
 * because binding calls the provider.
 */
package com.bribetor.zhly.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.bribetor.zhly.R;
import com.bribetor.zhly.base.adapter.BaseRecyclerAdapter;

import java.util.Collection;

public class SelectPopupWindow<T> extends PopupWindow {

    private RecyclerView recyclerView;
    private View mMenuView;
    private BaseRecyclerAdapter recyclerAdapter;
    /**
     * Set only by setItems and read on every bind, so it is null until setItems runs.
     */
    TextProvider textProvider;

    /**
     * Maps one item and its position to the text for the row's title view.
     */
    public interface TextProvider<T> {
        CharSequence getItemText(T item, int position);
    }

    @SuppressLint("ClickableViewAccessibility")
    public SelectPopupWindow(Context context) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.popup_select_layout, null);
        recyclerView = mMenuView.findViewById(R.id.recyclerView);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        // Reads the textProvider field at bind time instead of capturing it, so each setItems call
        // changes how later binds label rows.
        recyclerAdapter = new BaseRecyclerAdapter<T>(R.layout.popup_select_item) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, T model, int position) {
                holder.text(R.id.title, textProvider.getItemText(model, position));
            }
        };
        recyclerView.setAdapter(recyclerAdapter);

        this.setContentView(mMenuView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A focusable popup with a non-null background is dismissed by outside touches and the
        // back key.
        this.setFocusable(true);
        // Near-transparent, but non-null, which the outside-touch dismissal needs.
        ColorDrawable dw = new ColorDrawable(0x05000000);
        this.setBackgroundDrawable(dw);

        // Any touch on the content view closes the popup
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismiss();
                return true;
            }
        });
    }

    public void setItems(Collection<T> models, TextProvider textProvider) {
        // Stored before the refresh so that no row of the new data is bound with an older
        // provider.
        this.textProvider = textProvider;
        recyclerAdapter.refresh(models);
    }

    public void show(View parent) {
        // The menu spans the window (MATCH_PARENT), which it has not been laid out to before the
        // first show, so the window's width stands for it. The offset lines the menu's right edge
        // up with the anchor's; a 200 px anchor in a 1080 px window gives -880.
        showAsDropDown(parent, parent.getWidth() - parent.getRootView().getWidth(), 0);
    }

    /**
     * The adapter owns row click dispatch, so the listener goes straight to it.
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        recyclerAdapter.setOnItemClickListener(listener);
    }

}
