/*
 * Lookup table from UserInfoEditFragment.Type ordinal to switch case number: TEXT maps to 1,
 * PICKER to 2 and BIRTH to 3. The array spans every ordinal, and any other constant stays 0.
 */
package app.home;

import com.galleza.moca.UserInfoEditFragment;

public final class UserInfoTypeSwitchMap {
    public static final int[] $SwitchMap$com$galleza$moca$UserInfoEditFragment$Type = new int[UserInfoEditFragment.Type.values().length];

    static {
        $SwitchMap$com$galleza$moca$UserInfoEditFragment$Type[UserInfoEditFragment.Type.TEXT.ordinal()] = 1;
        $SwitchMap$com$galleza$moca$UserInfoEditFragment$Type[UserInfoEditFragment.Type.PICKER.ordinal()] = 2;
        $SwitchMap$com$galleza$moca$UserInfoEditFragment$Type[UserInfoEditFragment.Type.BIRTH.ordinal()] = 3;
    }
}
