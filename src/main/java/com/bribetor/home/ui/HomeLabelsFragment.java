/*
 * Shows label entries from the server in a two-column grid. initView builds the grid and an
 * adapter over the list field. loadData fetches the labels through HomeServer, swaps them into
 * that same list and then tells the adapter to redraw. The adapter must exist when the response
 * arrives, so initView has to have run by then.
 */
package com.bribetor.home.ui;

import android.support.v7.widget.GridLayoutManager;

import com.bribetor.home.R;
import com.bribetor.home.adapter.LabelsAdapter;
import com.bribetor.home.api.HomeServer;
import com.bribetor.home.base.HomeBaseFragment;
import com.bribetor.home.databinding.HomeFragmentLabelsBinding;
import com.bribetor.home.model.HomeLabels;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeLabelsFragment extends HomeBaseFragment<HomeFragmentLabelsBinding> {

    private LabelsAdapter adapter;
    private ArrayList<HomeLabels> list = new ArrayList<>();

    @Override
    protected int getLayoutID() {
        return R.layout.home_fragment_labels;
    }

    @Override
    protected void initView() {
        // The grid never scrolls vertically on its own, so vertical movement is left to the view
        // that holds it.
        binding.recyclerLabels.setLayoutManager(new GridLayoutManager(getContext(), 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        adapter = new LabelsAdapter(getActivity(), list);
        binding.recyclerLabels.setAdapter(adapter);
    }


    @Override
    public void loadData() {
        HomeServer.getLabels(new Callback<ArrayList<HomeLabels>>() {
            @Override
            public void onResponse(Call<ArrayList<HomeLabels>> call, Response<ArrayList<HomeLabels>> response) {
                ArrayList<HomeLabels> body = response.body();
                // A null body, which Retrofit gives for a non-2xx response, keeps the labels
                // already shown.
                if (body != null) {
                    // Refilled in place because the adapter was built on this list instance.
                    list.clear();
                    list.addAll(body);
                    adapter.notifyDataSetChanged();
                }
            }

            // Failures are ignored, and the grid keeps its current contents.
            @Override
            public void onFailure(Call<ArrayList<HomeLabels>> call, Throwable t) {
            }
        });
    }

}
