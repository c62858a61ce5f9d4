/*
 * Builds a functions screen with a three-column grid of seven tiles that each open another
 * fragment, two question sections split by type, a search box with a result list, and a hotline
 * row. initView reads the question list from AppPrefs, or requests it from the server and passes
 * it to AppPrefs. It then splits the list into datas1 (types containing "ORDER") and datas2 and
 * calls reloadQuestionLists. reloadQuestionLists attaches adapters to datas1show and datas2show,
 * which start with at most the first two entries of each list. onClick toggles each section
 * between that short form and the full list, using key1 and key2 as the expanded flags and
 * animating the arrow and the layout change.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.AutoTransition;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.order.util.AnimationFactory;
import app.order.util.AppPrefs;
import app.order.util.ClickUtils;
import app.order.util.KeyboardUtils;
import app.order.util.OrderPriceUtil;
import app.order.util.SoftKeyboardAdjuster;
import app.order.util.ThrottledClickListener;
import app.order.util.adapter.CommonAdapter;
import app.order.util.adapter.base.ViewHolder;
import app.rx.lifecycle.AutoDisposeUtils;

import com.android.networklibrary.MyConverter;
import com.android.networklibrary.Optional;
import com.android.networklibrary.RxObserver;
import com.belletor.im.R;
import com.obdator.mylibrary.utils.basebean.MBaseDataList;
import com.obdator.mylibrary.utils.basebean.QuestionsDTO;
import com.obdator.mylibrary.utils.view.ClearableEditTextWithIcon;
import com.fentanix.car.lzcxcardriver.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class CommonFunFragment extends BaseFragment {
    @BindView(com.galrifen.trip.driver.R.id.mv_order_more)
    public View mvOrderMore;
    @BindView(com.galrifen.trip.driver.R.id.mrl_list1)
    public RecyclerView mrlList1;
    @BindView(com.galrifen.trip.driver.R.id.mv_other_more)
    public View mvOtherMore;
    @BindView(com.galrifen.trip.driver.R.id.mrl_list2)
    public RecyclerView mrlList2;
    @BindView(com.galrifen.trip.driver.R.id.mcl1)
    public ConstraintLayout mcl1;
    @BindView(com.galrifen.trip.driver.R.id.mcl2)
    public ConstraintLayout mcl2;

    @BindView(R.id.mrl_list)
    public RecyclerView mrlList;
    @BindView(com.galrifen.trip.driver.R.id.mllquestions)
    public LinearLayout mllquestions;
    @BindView(com.galrifen.trip.driver.R.id.metinput)
    public ClearableEditTextWithIcon metinput;
    /**
     * Every question whose type contains "ORDER", in the order received; it is filled only right
     * before reloadQuestionLists is called.
     */
    public List<QuestionsDTO> datas1 = new ArrayList<>();
    public List<QuestionsDTO> datas2 = new ArrayList<>();
    /**
     * Rows shown by the order-question adapter; the adapter holds this very list object, so it is
     * only cleared and refilled, never reassigned.
     */
    public List<QuestionsDTO> datas1show = new ArrayList<>();
    public List<QuestionsDTO> datas2show = new ArrayList<>();
    public CommonAdapter commonAdapter2;
    /**
     * True while the order section (key1) or the other section (key2) shows its full list; both
     * start false, the collapsed state.
     */
    public boolean key1, key2;
    /**
     * Target layouts for the expanded sections, cloned in reloadQuestionLists and applied by
     * onApplyClick1 and onApplyClick2.
     */
    private ConstraintSet constraintSet1 = new ConstraintSet();
    private ConstraintSet constraintSet2 = new ConstraintSet();
    /**
     * One empty placeholder per tile; the grid adapter only uses the position, so the size of this
     * list sets how many tiles appear.
     */
    private List<String> items = new ArrayList<>();
    public CommonAdapter commonAdaptermain;
    /**
     * Tile labels, read by position together with icons; both arrays and the switch in the tile
     * click listener must keep the same seven positions in the same order.
     */
    private String[] itemstxt = new String[]{"行程报备", "听单检测", "更改手机号", "周围寻找厕所", "消息中心", "处置与申诉", "我的钱包"};
    private int[] icons = new int[]{R.mipmap.report_drive, R.mipmap.listen_order, R.mipmap.changphone, R.mipmap.find_wc_all, R.mipmap.news_center, R.mipmap.chuzhishensu, R.mipmap.mywallet};
    @BindView(com.galrifen.trip.driver.R.id.mrl_search)
    public RecyclerView mrlSearch;
    public CommonAdapter searchCommonAdapter;
    /**
     * Rows of the search result list, rebuilt on each non-blank text change.
     */
    public List<String> datassearch = new ArrayList<>();

    public static CommonFunFragment newInstance() {
        CommonFunFragment fragment = new CommonFunFragment();
        return fragment;
    }

    @Override
    public void initView() {
        super.initView();
        // Cleared first so a second initView call does not double the placeholders; the loop then
        // adds one entry per label, seven in all.
        items.clear();
        for (int i = 0; i < itemstxt.length; i++) {
            items.add("");
        }
        // AppPrefs.questions is called with null here and with the fetched list in the network
        // branch below; a non-null result here is used without any request.
        List<QuestionsDTO> datasall = AppPrefs.questions(null);
        if (datasall != null) {
            for (int i = 0; i < datasall.size(); i++) {
                // Substring match, so any type containing ORDER, not only an exact "ORDER", goes
                // to the order section.
                if (datasall.get(i).getType().contains("ORDER")) {
                    datas1.add(datasall.get(i));
                } else {
                    datas2.add(datasall.get(i));
                }
            }
            reloadQuestionLists();
        } else {
            // With no stored list, the questions are requested from the server, and the request is
            // tied to this fragment's lifecycle through AutoDisposeUtils.bindLifecycle.
            MyConverter.getInstacne().questions().as(AutoDisposeUtils.bindLifecycle(this)).subscribe(new RxObserver<Optional>() {
                @Override
                public void onSuccess(Optional optional) {
                    super.onSuccess(optional);
                    final MBaseDataList<QuestionsDTO> mBaseDataList = (MBaseDataList<QuestionsDTO>) optional.get();
                    List<QuestionsDTO> datasall = (List<QuestionsDTO>) mBaseDataList.getData();
                    // A null data list stores nothing and leaves both sections without adapters.
                    if (datasall == null)
                        return;
                    AppPrefs.questions(datasall);
                    for (int i = 0; i < datasall.size(); i++) {
                        if (datasall.get(i).getType().contains("ORDER")) {
                            datas1.add(datasall.get(i));
                        } else {
                            datas2.add(datasall.get(i));
                        }
                    }
                    reloadQuestionLists();
                }
            });
        }

        // Search rows show the text item; the divider line is hidden under the last row only.
        searchCommonAdapter = new CommonAdapter<String>(mContext, com.galrifen.trip.driver.R.layout.item_questions, datassearch) {
            @Override
            public void convert(ViewHolder holder, String s, int position) {
                holder.setText(com.galrifen.trip.driver.R.id.mtv_item, s);
                holder.getView(com.galrifen.trip.driver.R.id.mvline).setVisibility(position == datassearch.size() - 1 ? View.GONE : View.VISIBLE);
            }
        };
        mrlSearch.setAdapter(searchCommonAdapter);
        // Grid tiles take their icon and label from the arrays by position, so the string item
        // itself is ignored.
        commonAdaptermain = new CommonAdapter<String>(mContext, com.galrifen.trip.driver.R.layout.item_comfun, items) {
            @Override
            public void convert(ViewHolder holder, String s, final int position) {
                holder.setImageResource(R.id.icon, icons[position]);
                holder.setText(R.id.mtv, itemstxt[position]);
                holder.itemView.setOnClickListener(new ThrottledClickListener() {
                    @Override
                    public void onThrottledClick(View view) {
                        // position is captured as final when the row is bound, so tile 0 opens
                        // OrderReportListFragment and tile 6 opens MyWalletFragment; an index
                        // outside 0..6 does nothing.
                        switch (position) {
                            case 0:
                                openGroup(OrderReportListFragment.class);
                                break;
                            case 1:
                                openGroup(ListenOrderSetFragment.class);
                                break;
                            case 2:
                                openGroup(ChangePhoneFragment.class);
                                break;
                            case 3:
                                openGroup(FindWCFragment.class);
                                break;
                            case 4:
                                openGroup(NewsCenterFragment.class);
                                break;
                            case 5:
                                openGroup(AppealListFragment.class);
                                break;
                            case 6:
                                openGroup(MyWalletFragment.class);
                                break;
                        }
                    }
                });
            }
        };
        metinput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the field rather than s; blank or whitespace-only text such as "  " hides
                // the results, anything else shows them.
                String key = metinput.getText().toString();
                if (TextUtils.isEmpty(key.trim())) {
                    mrlSearch.setVisibility(View.GONE);
                } else {
                    if (mrlSearch == null)
                        return;
                    datassearch.clear();
                    ((RelativeLayout.LayoutParams) mrlSearch.getLayoutParams()).height = mcl1.getHeight() + mcl2.getHeight();
                    mrlSearch.setVisibility(View.VISIBLE);
                    // Each change fills the list with five copies of the current text, e.g. typing
                    // "ab" gives five rows reading "ab".
                    for (int i = 0; i < 5; i++) {
                        datassearch.add(key);
                    }
                    // The keyboard is hidden after every non-blank change, before the adapter
                    // refresh.
                    KeyboardUtils.hideKeyboard(mContext);
                    if (searchCommonAdapter != null) {
                        searchCommonAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
        // Three tiles per row, so seven tiles make rows of 3, 3 and 1; vertical scrolling is
        // turned off so the grid never scrolls by itself.
        final GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mrlList.setLayoutManager(layoutManager);
        mrlList.setAdapter(commonAdaptermain);

    }

    /**
     * Animates mcl1 into the constraints of constraintSet1 over 300 ms. beginDelayedTransition
     * must come before applyTo so the old layout is captured and the change animates instead of
     * jumping. It relies on reloadQuestionLists having cloned constraintSet1.
     */
    public void onApplyClick1() {
        Transition set = new AutoTransition();
        set.setDuration(300);
        TransitionManager.beginDelayedTransition(mcl1, set);
        constraintSet1.applyTo(mcl1);
    }

    /**
     * Same as onApplyClick1, for mcl2 and constraintSet2.
     */
    public void onApplyClick2() {
        Transition set = new AutoTransition();
        set.setDuration(300);
        TransitionManager.beginDelayedTransition(mcl2, set);
        constraintSet2.applyTo(mcl2);
    }

    /**
     * Handles the two section toggles and the hotline row, reached through the listeners set in
     * CommonFunFragment_ViewBinding.
     */
    @OnClick({com.galrifen.trip.driver.R.id.mll_order_questiong_more, com.galrifen.trip.driver.R.id.mll_other_questiong_more, com.galrifen.trip.driver.R.id.mrl_tokefu})
    public void onClick(View view) {
        switch (view.getId()) {
            case com.galrifen.trip.driver.R.id.mll_order_questiong_more:
                // With fewer than two questions the toggle does nothing. Because datas1 is filled
                // only right before reloadQuestionLists runs, passing this check also means
                // commonAdapter exists when it is refreshed below.
                if (datas1.size() < 2)
                    return;
                // Expanded to collapsed: only the first two questions stay, e.g. 5 questions
                // become 2 rows.
                if (key1) {
                    key1 = false;
                    datas1show.clear();
                    datas1show.addAll(datas1.subList(0, 2));
                    RotateAnimation animation = AnimationFactory.createRotateAnimation(300, 0, -180);
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            mvOrderMore.setBackgroundResource(R.mipmap.jiaotou_down);
                            mvOrderMore.clearAnimation();
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                    mvOrderMore.startAnimation(animation);
                } else {
                    // Collapsed to expanded: every question is shown, the arrow gets the up image
                    // when its animation ends, and mcl1 animates to constraintSet1. Collapsing
                    // applies no constraint set.
                    key1 = true;
                    datas1show.clear();
                    datas1show.addAll(datas1);
                    RotateAnimation animation = AnimationFactory.createRotateAnimation(300, 0, 180);
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            mvOrderMore.setBackgroundResource(R.mipmap.jiaotou_up);
                            mvOrderMore.clearAnimation();
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                    mvOrderMore.startAnimation(animation);
                    onApplyClick1();
                }
                // datas1show was changed in place, so the adapter holding it only needs a refresh.
                commonAdapter.notifyDataSetChanged();
                break;
            case com.galrifen.trip.driver.R.id.mll_other_questiong_more:
                // Same toggle for the other-question section, using datas2, key2, mvOtherMore,
                // mcl2 and commonAdapter2.
                if (datas2.size() < 2)
                    return;
                if (key2) {
                    key2 = false;
                    datas2show.clear();
                    datas2show.addAll(datas2.subList(0, 2));
                    RotateAnimation animation = AnimationFactory.createRotateAnimation(300, 0, -180);
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            mvOtherMore.setBackgroundResource(R.mipmap.jiaotou_down);
                            mvOtherMore.clearAnimation();
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                    mvOtherMore.startAnimation(animation);
                } else {
                    key2 = true;
                    datas2show.clear();
                    datas2show.addAll(datas2);
                    RotateAnimation animation = AnimationFactory.createRotateAnimation(300, 0, 180);
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            mvOtherMore.setBackgroundResource(R.mipmap.jiaotou_up);
                            mvOtherMore.clearAnimation();
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                    mvOtherMore.startAnimation(animation);
                    onApplyClick2();
                }
                commonAdapter2.notifyDataSetChanged();
                break;
            case com.galrifen.trip.driver.R.id.mrl_tokefu:
                // Returns without calling the hotline whenever ClickUtils.isFastClick() is true.
                if (ClickUtils.isFastClick())
                    return;
                OrderPriceUtil.callHotline(mContext);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding fills every @BindView field from view, so code that touches those fields needs
        // this method to have run first.
        SoftKeyboardAdjuster.attach(mContext);
        // 第二个参数表示 你的根布局
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public View createContentView() {
        // Inflated without a parent, so the root element's layout_ attributes are not applied at
        // inflation.
        return LayoutInflater.from(getContext()).inflate(com.galrifen.trip.driver.R.layout.commonfun_fragment_layout, null);
    }

    /**
     * Recreates both question adapters over datas1show and datas2show, fills those lists with at
     * most two entries each and clones the expanded layouts. Both initView paths call it once the
     * question list has been split.
     */
    public final void reloadQuestionLists() {
        //处理订单问题
        commonAdapter = new CommonAdapter<QuestionsDTO>(mContext, com.galrifen.trip.driver.R.layout.item_questions, datas1show) {
            @Override
            public void convert(ViewHolder holder, final QuestionsDTO s, int position) {
                holder.setText(com.galrifen.trip.driver.R.id.mtv_item, s.getName());
                holder.getView(com.galrifen.trip.driver.R.id.mvline).setVisibility(position == datas1show.size() - 1 ? View.GONE : View.VISIBLE);
                holder.itemView.setOnClickListener(new ThrottledClickListener() {
                    @Override
                    public void onThrottledClick(View view) {
                        // Tapping a question opens WebViewFragment with the question's url and
                        // name under the keys "url" and "title".
                        Bundle bundle = new Bundle();
                        bundle.putString("url", s.getUrl());
                        bundle.putString("title", s.getName());
                        openGroup(bundle, WebViewFragment.class);
                    }
                });
            }
        };

        // Vertical scrolling is turned off so the list does not scroll by itself.
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mrlList1.setLayoutManager(layoutManager1);
        mrlList1.setAdapter(commonAdapter);

        //处理其他问题
        commonAdapter2 = new CommonAdapter<QuestionsDTO>(mContext, com.galrifen.trip.driver.R.layout.item_questions, datas2show) {
            @Override
            public void convert(ViewHolder holder, final QuestionsDTO s, int position) {
                holder.setText(com.galrifen.trip.driver.R.id.mtv_item, s.getName());
                holder.getView(com.galrifen.trip.driver.R.id.mvline).setVisibility(position == datas2show.size() - 1 ? View.GONE : View.VISIBLE);
                holder.itemView.setOnClickListener(new ThrottledClickListener() {
                    @Override
                    public void onThrottledClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", s.getUrl());
                        bundle.putString("title", s.getName());
                        openGroup(bundle, WebViewFragment.class);
                    }
                });
            }
        };
        // Same non-scrolling layout for the other-question list.
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mrlList2.setLayoutManager(layoutManager2);
        mrlList2.setAdapter(commonAdapter2);

        // Sections start collapsed: 5 order questions give datas1show entries 0 and 1, while 2 or
        // fewer are copied whole, so the toggle then shows no change. addAll copies the subList
        // items, leaving datas1show a separate list.
        if (datas1.size() > 2) {
            datas1show.clear();
            datas1show.addAll(datas1.subList(0, 2));
        } else {
            datas1show.clear();
            datas1show.addAll(datas1);
        }
        if (datas2.size() > 2) {
            datas2show.clear();
            datas2show.addAll(datas2.subList(0, 2));
        } else {
            datas2show.clear();
            datas2show.addAll(datas2);
        }
        // Both adapters were created over the show lists before these were filled, so a refresh is
        // needed to display the rows.
        commonAdapter2.notifyDataSetChanged();
        commonAdapter.notifyDataSetChanged();
        //复制一份
        constraintSet1.clone(mContext, com.galrifen.trip.driver.R.layout.question_layout1);
        // The sets are cloned from layout resources, not from mcl1 and mcl2, so the expanded state
        // is whatever question_layout1 and question_layout2 define.
        constraintSet2.clone(mContext, com.galrifen.trip.driver.R.layout.question_layout2);
    }
}
