/*
 * Maps table item_rnc: one item under an RNC, with two free-text fields and three separate
 * EvidenciaObjetiva references in columns id_elemento, id_evidencia_objetiva and id_grupo. equals
 * and hashCode use the generated id alone.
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
@Table(name = "item_rnc")
public class ItemRnc implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_item_rnc")
    private Long identificador;

    /**
     * Free text with no length or null check in this class. complemento and disposicao are stored
     * as given.
     */
    private String complemento;

    private String disposicao;

    /**
     * elemento, evidenciaObjetiva and grupo all have type EvidenciaObjetiva but map different
     * columns. Each may independently hold a different row, the same row, or null.
     */
    @ManyToOne
    @JoinColumn(name = "id_elemento")
    private EvidenciaObjetiva elemento;

    @ManyToOne
    @JoinColumn(name = "id_evidencia_objetiva")
    private EvidenciaObjetiva evidenciaObjetiva;

    @ManyToOne
    @JoinColumn(name = "id_grupo")
    private EvidenciaObjetiva grupo;

    /**
     * Owning foreign key id_rnc, which places this item under its RNC. No cascade is declared.
     */
    @ManyToOne
    @JoinColumn(name = "id_rnc")
    private RNC rnc;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getComplemento() {
        return complemento;
    }

    public void setComplemento(String complemento) {
        this.complemento = complemento;
    }

    public String getDisposicao() {
        return disposicao;
    }

    public void setDisposicao(String disposicao) {
        this.disposicao = disposicao;
    }

    public EvidenciaObjetiva getElemento() {
        return elemento;
    }

    public void setElemento(EvidenciaObjetiva elemento) {
        this.elemento = elemento;
    }

    public EvidenciaObjetiva getEvidenciaObjetiva() {
        return evidenciaObjetiva;
    }

    public void setEvidenciaObjetiva(EvidenciaObjetiva evidenciaObjetiva) {
        this.evidenciaObjetiva = evidenciaObjetiva;
    }

    public EvidenciaObjetiva getGrupo() {
        return grupo;
    }

    public void setGrupo(EvidenciaObjetiva grupo) {
        this.grupo = grupo;
    }

    public RNC getRnc() {
        return rnc;
    }

    public void setRnc(RNC rnc) {
        this.rnc = rnc;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Two unsaved items with null ids compare unequal even if every other field matches.
        if (!(other instanceof ItemRnc) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ItemRnc) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Id 3 hashes to 17*37+3 = 632.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
