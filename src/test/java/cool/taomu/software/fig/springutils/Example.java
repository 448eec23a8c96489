package cool.taomu.software.fig.springutils;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;

/** Starts the helpers in a Spring context and registers each KEY CLASS pair of the arguments. */
public class Example {
	public static void main(final String[] args) throws Exception {
		try (final var context = new AnnotationConfigApplicationContext("cool.taomu.software.fig.springutils")) {
			for (int i = 0; i + 1 < args.length; i += 2) {
				final var clazz = Class.forName(args[i + 1]);
				RegisterBeanToSpring.getInstance().register(args[i], clazz);
				System.out.println(args[i] + " -> " + context.getBean(args[i]).getClass().getName()
						+ ", getBean(" + clazz.getSimpleName() + ") -> " + RegisterBeanToSpring.getBean(clazz).getClass().getName());
			}
		}
	}
}
