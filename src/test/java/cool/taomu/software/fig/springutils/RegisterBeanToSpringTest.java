/*
 * Checks that the shared RegisterBeanToSpring instance works against whichever context was last
 * given to it, either by scanning the package or by calling setApplicationContext. It also checks
 * that register adds a bean and that registering the same key again replaces it. Each test closes
 * its context with try-with-resources.
 */
package cool.taomu.software.fig.springutils;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.ArrayList;
import java.util.LinkedList;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.NoSuchBeanDefinitionException;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

class RegisterBeanToSpringTest {
	/**
	 * Scanning this package is how the shared instance receives the new context, as the first test
	 * asserts.
	 */
	private static AnnotationConfigApplicationContext scan() {
		return new AnnotationConfigApplicationContext("cool.taomu.software.fig.springutils");
	}

	@Test
	void scanHandsTheContextToTheSharedInstance() {
		try (final var context = scan()) {
			assertSame(context, RegisterBeanToSpring.getInstance().getApplicationContext());
			assertSame(context.getBean(FigSpringPlugin.class), RegisterBeanToSpring.getBean(FigSpringPlugin.class));
		}
	}

	@Test
	void registerDefinesTheBeanAndTheSameKeyReplacesIt() {
		try (final var context = scan()) {
			RegisterBeanToSpring.getInstance().register("list", ArrayList.class);
			assertInstanceOf(ArrayList.class, context.getBean("list"));
			// A second registration under "list" must replace the ArrayList definition rather than
			// fail or keep it.
			RegisterBeanToSpring.getInstance().register("list", LinkedList.class);
			assertInstanceOf(LinkedList.class, context.getBean("list"));
		}
	}

	@Test
	void contextSetByHandServesLookupsAndUnknownTypesThrow() {
		// ArrayList is registered as the only component class, so the context has one ArrayList
		// bean and no Runnable bean.
		try (final var context = new AnnotationConfigApplicationContext(ArrayList.class)) {
			RegisterBeanToSpring.getInstance().setApplicationContext(context);
			assertSame(context.getBean(ArrayList.class), RegisterBeanToSpring.getBean(ArrayList.class));
			assertThrows(NoSuchBeanDefinitionException.class, () -> RegisterBeanToSpring.getBean(Runnable.class));
		}
	}
}
