/*
 * Maps the adicoes_importacao table as a JPA entity linking a DetImportacaoItem to a Pessoa held
 * as fabricante, with two Short numbers and a discount value. Identity rests on the generated
 * identifier.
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
@Table(name = "adicoes_importacao")
public class AdicoesImportacao implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_adicoes_importacao")
    private Long identificador;

    /**
     * Joined through id_det_importacao_item and set through setDetImportacaoItem. No cascade is
     * declared, so the item must already be persistent when this record is saved.
     */
    @ManyToOne
    @JoinColumn(name = "id_det_importacao_item")
    private DetImportacaoItem detImportacaoItem;

    /**
     * The field is typed as a Pessoa and stored through id_fabricante.
     */
    @ManyToOne
    @JoinColumn(name = "id_fabricante")
    private Pessoa fabricante;

    /**
     * These are Short wrappers: values above 32767 don't fit, and null stands for unset.
     */
    private Short nrDaAdicao;

    private Short nrSeqDaAdicao;

    /**
     * Stored as given; nothing here checks its sign or range.
     */
    private Double valorDesconto;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Pessoa getFabricante() {
        return fabricante;
    }

    public void setFabricante(Pessoa fabricante) {
        this.fabricante = fabricante;
    }

    public Short getNrDaAdicao() {
        return nrDaAdicao;
    }

    public void setNrDaAdicao(Short nrDaAdicao) {
        this.nrDaAdicao = nrDaAdicao;
    }

    public Short getNrSeqDaAdicao() {
        return nrSeqDaAdicao;
    }

    public void setNrSeqDaAdicao(Short nrSeqDaAdicao) {
        this.nrSeqDaAdicao = nrSeqDaAdicao;
    }

    public Double getValorDesconto() {
        return valorDesconto;
    }

    public void setValorDesconto(Double valorDesconto) {
        this.valorDesconto = valorDesconto;
    }

    public void setDetImportacaoItem(DetImportacaoItem detImportacaoItem) {
        this.detImportacaoItem = detImportacaoItem;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Unsaved instances fail here unless compared with themselves.
        if (!(other instanceof AdicoesImportacao) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((AdicoesImportacao) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash comes from the identifier alone, so it changes after the insert assigns the id.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
