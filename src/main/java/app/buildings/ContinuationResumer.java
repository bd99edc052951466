package app.buildings;

import du.m_2;

/**
 * Kind 0 resumes with the Boolean; any other kind rewraps the value in a new ct.l_2. Nothing is
 * resumed once isActive is false.
 */
public final class ContinuationResumer implements st.l_2 {
  public final int kind;
  public final m_2 continuation;

  public ContinuationResumer(m_2 continuation, int i) {
    this.kind = i;
    this.continuation = continuation;
  }

  @Override
public final Object invoke(Object obj) {
        switch (this.kind) {
      case 0: {
        Boolean bool = (Boolean) obj;
        bool.getClass();
        m_2 continuation = this.continuation;
        if (continuation.isActive()) {
            continuation.resumeWith(bool);
        }
        return ct.c0_2.a;
      }

      default: {
        Object value = ((ct.l_2) obj).c;
        m_2 continuation = this.continuation;
        if (continuation.isActive()) {
            continuation.resumeWith(new ct.l_2(value));
        }
        return ct.c0_2.a;
      }
    }
  }
}
