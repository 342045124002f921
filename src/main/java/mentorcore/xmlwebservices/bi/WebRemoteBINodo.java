package mentorcore.xmlwebservices.bi;

public class WebRemoteBINodo {
}
