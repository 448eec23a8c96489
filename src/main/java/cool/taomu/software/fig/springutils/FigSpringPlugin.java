/*
 * A Spring service that receives the application context at startup, logs it, and passes it to the
 * shared registry singleton so that the registry's bean lookup and runtime registration can use
 * it.
 */
package cool.taomu.software.fig.springutils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Service;

@Service
public final class FigSpringPlugin implements ApplicationContextAware {
	private static final Logger LOG = LoggerFactory.getLogger(FigSpringPlugin.class);

	private ApplicationContext applicationContext;

	@Override
	public void setApplicationContext(final ApplicationContext applicationContext) {
		FigSpringPlugin.LOG.info("set ApplicationContext Object");
		this.applicationContext = applicationContext;
		// Until this runs, the singleton's context field is null, so getBean and register would
		// throw.
		RegisterBeanToSpring.setSpring(this.applicationContext);
	}
}
