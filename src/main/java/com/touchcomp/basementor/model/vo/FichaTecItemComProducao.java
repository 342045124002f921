/*
 * JPA entity for table ficha_tec_item_com_producao that ties an ItemComunicadoProducao to a
 * ModeloFichaTecnica, together with its ValorFichaTecItemComProducao values. Unlike a mapped-by
 * list, the value list here is unidirectional, so this entity itself drives the child foreign key.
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
@Table(name = "ficha_tec_item_com_producao")
public class FichaTecItemComProducao implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_ficha_tec_item_com_producao")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_item_comunicado_producao")
    private ItemComunicadoProducao itemComunicadoProducao;

    /**
     * There is no mappedBy: the join column id_ficha_tec_item_com_producao lives in the value
     * table and is written from this list. Adding or removing entries here is therefore what links
     * or unlinks a value, and cascade ALL persists and deletes the values along with this record.
     */
    @OneToMany(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_ficha_tec_item_com_producao")
    private List<ValorFichaTecItemComProducao> valoresFichaTec;

    @ManyToOne
    @JoinColumn(name = "id_modelo_ficha_tecnica")
    private ModeloFichaTecnica modeloFichaTecnica;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setItemComunicadoProducao(ItemComunicadoProducao itemComunicadoProducao) {
        this.itemComunicadoProducao = itemComunicadoProducao;
    }

    public List<ValorFichaTecItemComProducao> getValoresFichaTec() {
        return valoresFichaTec;
    }

    public void setValoresFichaTec(List<ValorFichaTecItemComProducao> valoresFichaTec) {
        this.valoresFichaTec = valoresFichaTec;
    }

    public ModeloFichaTecnica getModeloFichaTecnica() {
        return modeloFichaTecnica;
    }

    public void setModeloFichaTecnica(ModeloFichaTecnica modeloFichaTecnica) {
        this.modeloFichaTecnica = modeloFichaTecnica;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An unsaved instance (null identifier) equals only itself, because the identity check
        // above runs first. Two distinct unsaved instances are never equal.
        if (!(other instanceof FichaTecItemComProducao) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((FichaTecItemComProducao) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
