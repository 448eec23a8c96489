/*
 * Keeps one shared instance that stores a Spring application context and uses it to fetch beans by
 * type and to add or replace bean definitions at runtime. The context must be set, through
 * setSpring or setApplicationContext, before getBean or register is called.
 */
package cool.taomu.software.fig.springutils;

import org.eclipse.xtend.lib.annotations.Accessors;
import org.eclipse.xtext.xbase.lib.Pure;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.support.BeanDefinitionBuilder;
import org.springframework.beans.factory.support.DefaultListableBeanFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.context.ConfigurableApplicationContext;

@Accessors
public class RegisterBeanToSpring implements ApplicationContextAware {
	private RegisterBeanToSpring() {}

	public static RegisterBeanToSpring getInstance() {
		return RegisterBeanToSpring.instance;
	}

	/**
	 * Created eagerly, so getInstance and the static methods all reach the same object.
	 */
	private static final RegisterBeanToSpring instance = new RegisterBeanToSpring();

	protected ApplicationContext applicationContext;

	@Override
	public void setApplicationContext(final ApplicationContext applicationContext) throws BeansException {
		this.applicationContext = applicationContext;
	}

	public static Object getBean(final Class<?> clazz) {
		// Returns the single bean of that type; Spring throws if none or several match.
		return RegisterBeanToSpring.instance.applicationContext.getBean(clazz);
	}

	public static void setSpring(final ApplicationContext applicationContext) {
		RegisterBeanToSpring.instance.applicationContext = applicationContext;
	}

	public void register(final String key, final Class<?> clazz) {
		final var bean = BeanDefinitionBuilder.genericBeanDefinition(clazz);
		// The casts require a configurable context backed by a DefaultListableBeanFactory; any
		// other context fails with ClassCastException.
		final var registry = (DefaultListableBeanFactory) ((ConfigurableApplicationContext) this.applicationContext).getBeanFactory();
		registry.setAllowBeanDefinitionOverriding(true);
		// Removing an existing definition first lets a repeated key replace the old class:
		// registering key "x" twice keeps only the second class.
		if (registry.containsBeanDefinition(key)) {
			registry.removeBeanDefinition(key);
		}
		registry.registerBeanDefinition(key, bean.getRawBeanDefinition());
	}

	@Pure
	public ApplicationContext getApplicationContext() {
		return this.applicationContext;
	}
}
