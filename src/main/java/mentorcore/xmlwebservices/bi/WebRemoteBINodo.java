package mentorcore.xmlwebservices.bi;

/**
 * A menu node of a BI sent to the BI repository.
 */
public class WebRemoteBINodo {

    private Long idNodo;

    public Long getIdNodo() {
        return idNodo;
    }

    public void setIdNodo(Long idNodo) {
        this.idNodo = idNodo;
    }
}
