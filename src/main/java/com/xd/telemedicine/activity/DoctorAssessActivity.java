/*
 * Shows the logged-in user's received assessments in a pull-to-load list and lets them filter the
 * list by star grade. onCreate builds the views and asks DoctorAssessManager for the unfiltered
 * list. The manager replies through this activity's handler, and handleMessage then puts the
 * manager's list into the adapter and fills the rating header. A row of check boxes picks a grade,
 * which is kept in AVGGrade so later "load more" requests send the same filter.
 */
package com.xd.telemedicine.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.xd.telemedicine.R;
import com.xd.telemedicine.activity.business.DoctorAssAdapter;
import com.xd.telemedicine.activity.business.DoctorAssessManager;
import com.xd.telemedicine.bean.AssessListEntity;
import com.xd.telemedicine.constant.Constants;
import com.xd.telemedicine.util.AppConfig;
import com.xd.telemedicine.widget.refresh.RefreshListView;

import java.util.ArrayList;
import java.util.List;

public class DoctorAssessActivity extends MyActivity implements RefreshListView.OnLoadListener,
    AdapterView.OnItemClickListener,
    View.OnClickListener {

  /**
   * The grade filter in use. 0 means no filter (the "all" box) and 1 to 5 mean a star grade.
   * onLoad reuses it when paging.
   */
  private int AVGGrade = 0;
  /**
   * Static, so one list is shared by every instance. initView resets it to empty, and each success
   * message replaces it with the manager's list.
   */
  private static List<AssessListEntity> assessList;
  private DoctorAssAdapter adapter;
  private RefreshListView listView;
  private CheckBox all, fiveStar, fourStar, threeStar, twoStar, oneStar;
  private RelativeLayout groupView;
  /**
   * Index of the selected filter box inside groupView. It starts at the first child.
   */
  private int position = 0;
  private RatingBar assessType;
  private TextView score,count;


  @Override
  protected void onResume() {
    super.onResume();
    JPushInterface.onResume(this);
  }

  @Override
  protected void onPause() {
    super.onPause();
    JPushInterface.onPause(this);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.my_assess_layout);
    // The context is set and the views are built before the first request, because any reply
    // reaches handleMessage, which uses listView at once.
    DoctorAssessManager.instance().setContext(this);
    initView();
    DoctorAssessManager.instance().init(getHandler())
        .getMyAssess(0);
  }

  private void initView() {
    adapter = new DoctorAssAdapter();
    assessList = new ArrayList<AssessListEntity>();
    listView = (RefreshListView) findViewById(R.id.list_view);
    all = (CheckBox) findViewById(R.id.all);
    groupView = (RelativeLayout) findViewById(R.id.group_view);
    fiveStar = (CheckBox) findViewById(R.id.five_star);
    score = (TextView) findViewById(R.id.score);
    count = (TextView) findViewById(R.id.count);
    assessType = (RatingBar) findViewById(R.id.assess_type);
    fourStar = (CheckBox) findViewById(R.id.four_star);
    threeStar = (CheckBox) findViewById(R.id.three_star);
    twoStar = (CheckBox) findViewById(R.id.two_star);
    oneStar = (CheckBox) findViewById(R.id.one_star);
    listView.setonLoadListener(this);
    listView.setOnItemClickListener(this);
    all.setOnClickListener(this);
    fiveStar.setOnClickListener(this);
    fourStar.setOnClickListener(this);
    threeStar.setOnClickListener(this);
    twoStar.setOnClickListener(this);
    oneStar.setOnClickListener(this);
    listView.setAdapter(adapter);
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

  }

  @Override
  public void onLoad() {
    // Passes the current grade filter, so paging after choosing four stars asks for grade 4 again.
    DoctorAssessManager.instance().init(getHandler())
        .getMoreMyAssess(AVGGrade);
  }

  @Override
  public void handleMessage(Message msg) {
    // Ends the list's loading state on every message, including the progress-dialog ones.
    listView.onLoadComplete();
    switch (msg.what) {
      // assessment list result
      case Constants.DOCTOR_ASSESS_SUCCESS:
        // The adapter gets the manager's whole list. msg.obj, which must be a List, only decides
        // whether the last request returned anything: an empty one marks the list as having no
        // more data and leaves the header unchanged.
        assessList = DoctorAssessManager.instance().getDoctorAss();
        adapter.setData(assessList);
        if (((List<?>) msg.obj).size() == 0) {
          listView.noMoreData();
        } else {
          bindTitleData(assessList);
        }
        break;
      case Constants.CLOSE_PROGRESS_DIALOG:
        dismiss();
        break;
      case Constants.SHOW_PROGRESS_DIALOG:
        show();
        break;
      default:
        break;
    }
  }

  private void bindTitleData(List<AssessListEntity> assessList) {
      // The header shows the first entry's doctor average when the user's type is 0, and its
      // expert average otherwise. The list must not be empty and the grade must parse as a float:
      // "4.5" gives 4.5 stars and the text "4.5".
      if (AppConfig.getLoginUser().getType() == 0){
        assessType.setRating(Float.parseFloat(assessList.get(0).getDoctorAVGGrade()));
        count.setText("（"+assessList.get(0).getEvaluateNum()+"人评价）") ;
        score.setText(assessList.get(0).getDoctorAVGGrade());
      }else  {
        assessType.setRating(Float.parseFloat(assessList.get(0).getExpertAVGGrade()));
        count.setText("（"+assessList.get(0).getEvaluateNum()+"人评价）") ;
        score.setText(assessList.get(0).getExpertAVGGrade());
      }
  }

  @Override
  public void onClick(View v) {
    starClick(getStarCheckPosition(v));
  }


  private int getStarCheckPosition(View v) {
    // Every child of groupView is cast to CheckBox, so the group may hold only check boxes.
    for (int i = 0; i < groupView.getChildCount(); i++) {
      CheckBox checkbox = (CheckBox) groupView.getChildAt(i);
      // The click has already toggled the box, so a box that reads checked was just selected. If
      // the user clicks the box that was already selected, it now reads unchecked, so position
      // keeps its old value and the line below checks it again.
      if (checkbox == v && checkbox.isChecked()) {
        position = i;
      }
      // Only the clicked box ends up checked. All labels turn dark and then only the selected one
      // turns white.
      checkbox.setChecked(groupView.getChildAt(i) == v);
      checkbox.setTextColor(Color.parseColor("#212121"));
    }
    ((CheckBox) groupView.getChildAt(position)).setTextColor(
        Color.parseColor("#ffffff"));
    return position;
  }


  private void starClick(int position) {
    // Maps the box index to a grade. Index 0 clears the filter, and an index i from 1 to 5 means
    // grade 6 - i, so the third box (index 2) filters for 4 stars.
    if (position != -1) {
      switch (position) {
        case 0:
          AVGGrade = 0;
          filterAssess(0);
          break;
        case 1:
          AVGGrade = 5;
          filterAssess(5);
          break;
        case 2:
          AVGGrade = 4;
          filterAssess(4);
          break;
        case 3:
          AVGGrade = 3;
          filterAssess(3);
          break;
        case 4:
          AVGGrade = 2;
          filterAssess(2);
          break;
        case 5:
          AVGGrade = 1;
          filterAssess(1);
          break;
        default:
          break;
      }
    }
  }

  /**
   * The parameter shadows the field. This method only sends a first-page request and does not
   * change the stored filter.
   */
  public void filterAssess(int AVGGrade) {
    DoctorAssessManager.instance().init(getHandler())
        .getMyAssess(AVGGrade);
  }
}
