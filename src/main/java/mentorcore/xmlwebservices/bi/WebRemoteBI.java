package mentorcore.xmlwebservices.bi;

public class WebRemoteBI {
}
