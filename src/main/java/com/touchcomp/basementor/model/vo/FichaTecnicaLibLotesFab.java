/*
 * JPA entity for table ficha_tecnica_lib_lotes_fab that joins a LiberacaoLotesFab and a
 * ModeloFichaTecnica with the ValoresFichaLibLotesFab values filled in for them. Both references
 * are many-to-one, so several records may point at the same release or template. The value rows
 * cascade from this record.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.List;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "ficha_tecnica_lib_lotes_fab")
public class FichaTecnicaLibLotesFab implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_ficha_tecnica_lib_lotes_fab")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_modelo_ficha_tecnica")
    private ModeloFichaTecnica modeloFichaTecnica;

    /**
     * Mapped by fichaTecnicaLibLotesFab on the value entity, which holds the key column. This list
     * is read from that column on load and is not the side that writes it.
     */
    @OneToMany(mappedBy = "fichaTecnicaLibLotesFab", cascade = CascadeType.ALL)
    private List<ValoresFichaLibLotesFab> valoresFichaLibLotesFab;

    @ManyToOne
    @JoinColumn(name = "id_liberacao_lotes_fab")
    private LiberacaoLotesFab liberacaoLotesFab;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ModeloFichaTecnica getModeloFichaTecnica() {
        return modeloFichaTecnica;
    }

    public void setModeloFichaTecnica(ModeloFichaTecnica modeloFichaTecnica) {
        this.modeloFichaTecnica = modeloFichaTecnica;
    }

    public List<ValoresFichaLibLotesFab> getValoresFichaLibLotesFab() {
        return valoresFichaLibLotesFab;
    }

    public void setValoresFichaLibLotesFab(List<ValoresFichaLibLotesFab> valoresFichaLibLotesFab) {
        this.valoresFichaLibLotesFab = valoresFichaLibLotesFab;
    }

    public LiberacaoLotesFab getLiberacaoLotesFab() {
        return liberacaoLotesFab;
    }

    public void setLiberacaoLotesFab(LiberacaoLotesFab liberacaoLotesFab) {
        this.liberacaoLotesFab = liberacaoLotesFab;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Rejects null identifiers before comparing, so records not yet inserted never match
        // another instance. After insert, two instances match when their generated keys are equal.
        if (!(other instanceof FichaTecnicaLibLotesFab) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((FichaTecnicaLibLotesFab) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Hashes the identifier alone, which stays consistent with equals once the key is set.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
