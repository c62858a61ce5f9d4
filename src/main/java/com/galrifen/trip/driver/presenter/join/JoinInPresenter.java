package com.galrifen.trip.driver.presenter.join;

import com.galrifen.trip.driver.presenter.BasePresenter;
import com.galrifen.trip.driver.presenter.view.PageView;

/**
 * The join form's presenter: it holds the form (JoinIn1Activity) and its navigator; the form loads
 * the profile, uploads the document photos and submits them itself.
 */
public class JoinInPresenter extends BasePresenter<PageView> {
}
