package mentorcore.properties;

public class NetworkProperties {
}
