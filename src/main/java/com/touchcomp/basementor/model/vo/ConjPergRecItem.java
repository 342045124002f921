/*
 * A single link to one PerguntasRespostas record, used as a member of a ConjPergRec through that
 * class's join table. It holds no reference back to ConjPergRec, and identity rests on the
 * generated identificador.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "conj_perg_rec_item")
public class ConjPergRecItem implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_conj_perg_rec_item")
    private Long identificador;

    /**
     * Written as id_perguntas_respostas. Many items may reference the same PerguntasRespostas, and
     * null is allowed by default.
     */
    @ManyToOne
    @JoinColumn(name = "id_perguntas_respostas")
    private PerguntasRespostas perguntasRespostas;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public PerguntasRespostas getPerguntasRespostas() {
        return perguntasRespostas;
    }

    public void setPerguntasRespostas(PerguntasRespostas perguntasRespostas) {
        this.perguntasRespostas = perguntasRespostas;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ConjPergRecItem) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ConjPergRecItem) other).getIdentificador()).isEquals();
    }

    /**
     * A null identifier hashes to the fixed builder value 629, so all unsaved items share one hash
     * bucket.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
