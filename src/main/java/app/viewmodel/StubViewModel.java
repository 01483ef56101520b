package app.viewmodel;

import androidx.lifecycle.q0_2;

public final class StubViewModel extends q0_2 {
}
