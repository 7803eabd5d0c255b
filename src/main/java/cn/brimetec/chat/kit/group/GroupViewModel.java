/*
 * An empty ViewModel with no state or methods of its own.
 */
package cn.brimetec.chat.kit.group;

import androidx.lifecycle.ViewModel;

public class GroupViewModel extends ViewModel {
}
