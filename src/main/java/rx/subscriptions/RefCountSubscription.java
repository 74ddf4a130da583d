/*
 * Wraps one subscription so that it is released only once the wrapper has been unsubscribed and no
 * inner holder still counts on it. The unsubscribed flag and the holder count live together in one
 * immutable state object, which every change replaces through a compare-and-set retry loop. Inner
 * holders add to the count when built and take it back on their first unsubscribe. Both the outer
 * and the inner unsubscribe then pass the state they installed to unsubscribeIfDone, which
 * releases the wrapped subscription when that state is flagged with a count of zero.
 */
package rx.subscriptions;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import base.Subscription;

public final class RefCountSubscription
  implements Subscription
{
  public static final RefCountState INITIAL_STATE = new RefCountState(false, 0);
  public final AtomicReference<RefCountState> state = new AtomicReference<>(INITIAL_STATE);
  public final Subscription actual;
  
  public RefCountSubscription(Subscription paramSubscription)
  {
    if (paramSubscription == null) {
      // Rejecting null here keeps the later call in unsubscribeIfDone from failing.
      throw new IllegalArgumentException("s");
    }
    this.actual = paramSubscription;
  }
  
  public final void unsubscribeIfDone(RefCountState paramRefCountState)
  {
    // With two holders open, outer unsubscribe gives (true, 2), the first holder gives (true, 1)
    // and nothing happens, and the second gives (true, 0) and releases the wrapped subscription.
    if ((paramRefCountState.unsubscribed) && (paramRefCountState.count == 0)) {
      this.actual.unsubscribe();
    }
  }
  
  @Override
  public boolean isUnsubscribed()
  {
    return this.state.get().unsubscribed;
  }
  
  @Override
  public void unsubscribe()
  {
    AtomicReference<RefCountState> localAtomicReference = this.state;
    RefCountState localRefCountState1;
    RefCountState localRefCountState2;
    do
    {
      localRefCountState1 = localAtomicReference.get();
      // A repeated call returns here, so it does not reach the release check a second time.
      if (localRefCountState1.unsubscribed) {
        return;
      }
      localRefCountState2 = new RefCountState(true, localRefCountState1.count);
    } while (!localAtomicReference.compareAndSet(localRefCountState1, localRefCountState2));
    // Checks the state this call installed rather than rereading it, so a concurrent change cannot
    // shift the decision.
    unsubscribeIfDone(localRefCountState2);
  }
  
  public static final class InnerSubscription
    extends AtomicInteger
    implements Subscription
  {
    public static final long serialVersionUID = 7005765588239987643L;
    public final RefCountSubscription parent;
    
    public InnerSubscription(RefCountSubscription paramRefCountSubscription)
    {
      this.parent = paramRefCountSubscription;
      // Each inner holder counts once on the parent, which its unsubscribe takes back.
      RefCountState localRefCountState;
      do
      {
        localRefCountState = paramRefCountSubscription.state.get();
      } while (!paramRefCountSubscription.state.compareAndSet(localRefCountState, new RefCountState(localRefCountState.unsubscribed, localRefCountState.count + 1)));
    }
    
    @Override
    public boolean isUnsubscribed()
    {
      // The value stays 0 until the first unsubscribe sets it to 1.
      return get() != 0;
    }
    
    @Override
    public void unsubscribe()
    {
      // Moving from 0 to 1 lets only one call per holder take back its count, even with repeated
      // or concurrent calls.
      if (compareAndSet(0, 1))
      {
        RefCountSubscription localRefCountSubscription = this.parent;
        AtomicReference<RefCountState> localAtomicReference = localRefCountSubscription.state;
        RefCountState localRefCountState1;
        RefCountState localRefCountState2;
        do
        {
          localRefCountState1 = localAtomicReference.get();
          localRefCountState2 = new RefCountState(localRefCountState1.unsubscribed, localRefCountState1.count - 1);
        } while (!localAtomicReference.compareAndSet(localRefCountState1, localRefCountState2));
        localRefCountSubscription.unsubscribeIfDone(localRefCountState2);
      }
    }
  }
  
  /**
   * Being immutable lets one compare-and-set change the flag and the count together.
   */
  public static final class RefCountState
  {
    public final int count;
    public final boolean unsubscribed;
    
    public RefCountState(boolean paramBoolean, int paramInt)
    {
      this.unsubscribed = paramBoolean;
      this.count = paramInt;
    }
  }
}
