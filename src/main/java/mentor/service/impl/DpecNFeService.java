/*
 * Declares an empty subclass of Service that adds no members of its own.
 */
package mentor.service.impl;

import mentor.service.Service;

public class DpecNFeService extends Service {
}
