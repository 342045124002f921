/*
 * Extends Service with a logger and the insertUser operation-name constant, but defines no
 * methods.
 */
package mentor.service.impl;

import mentor.service.Service;

import org.apache.log4j.Logger;

public class SecurityService extends Service {

    private Logger logger = Logger.getLogger(SecurityService.class);
    public static final String INSERT_USER = "insertUser";
}
