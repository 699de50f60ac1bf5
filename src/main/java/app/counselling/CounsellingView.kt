/*
 * View contract that receives a loaded counselling model for display.
 */
package app.counselling

import co.valmera.app.data.model.counselling.CounsellingModel
import mvp.MvpView

interface CounsellingView : MvpView {
  fun showCounselling(response: CounsellingModel)
}
