/*
 * Maps a subclass entity of EventoCTe to the table evt_c_te_cancelamento and adds one field,
 * justificativaEvento. The inherited fields and the identifier belong to the parent mapping, and
 * the id_evt_c_te_cancelamento column joins each row to its parent row by primary key.
 */
package com.touchcomp.basementor.model.vo;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.PrimaryKeyJoinColumn;
import javax.persistence.Table;

@Entity
@Table(name = "evt_c_te_cancelamento")
@PrimaryKeyJoinColumn(name = "id_evt_c_te_cancelamento")
public class EvtCTeCancelamento extends EventoCTe {

    @Column(columnDefinition = "text")
    private String justificativaEvento;

    public String getJustificativaEvento() {
        return justificativaEvento;
    }

    public void setJustificativaEvento(String justificativaEvento) {
        this.justificativaEvento = justificativaEvento;
    }
}
