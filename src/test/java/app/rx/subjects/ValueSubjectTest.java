package app.rx.subjects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import fr.StateHolder;
import io.reactivex.rxjava3.observers.TestObserver;
import kotlinx.coroutines.flow.MutableStateFlow;
import l9.MutableStateFactory;
import org.junit.Test;

public class ValueSubjectTest {
    @Test
    public void nullStartHoldsNoValueUntilFirstOnNext() {
        ValueSubject<String> subject = new ValueSubject<>(null);
        assertNull(subject.getValue());
        assertFalse(subject.hasValue());
        TestObserver<String> observer = subject.test();
        observer.assertNoValues();
        subject.onNext("a");
        subject.onNext("b");
        observer.assertValues("a", "b");
        assertEquals("b", subject.getValue());
        // A late observer gets the latest value first.
        subject.test().assertValues("b");
    }

    @Test
    public void createDefaultReplaysTheDefault() {
        ValueSubject<Integer> subject = ValueSubject.createDefault(7);
        subject.test().assertValues(7);
        subject.onComplete();
        assertTrue(subject.hasComplete());
    }

    @Test
    public void stateHolderReadsTheMutableState() {
        MutableStateFlow<String> state = MutableStateFactory.create("start");
        StateHolder<String> holder = new StateHolder<>(state);
        assertEquals("start", holder.getValue());
        state.setValue("next");
        assertEquals("next", holder.getValue());
    }
}
