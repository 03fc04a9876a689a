// Stands in for SLF4J's service provider in the bundled copy: the binding that supplies the logger
// factory (LoggerBootstrap.context).
package logging;

import org.slf4j.ILoggerFactory;

public interface LoggerContext {
    ILoggerFactory getLoggerFactory();
}
