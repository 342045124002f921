/*
 * JPA entity for table ficha_tec_sub_os_prod_linha_prod that ties a ModeloFichaTecnica to a
 * SubdivisaoOSProdLinhaProd and keeps the ValorFichaTecSUBOSProdLinhaProd values entered for it.
 * The value list cascades all operations from here, while its foreign key is owned by the value
 * entity. equals and hashCode depend only on the generated identifier.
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
@Table(name = "ficha_tec_sub_os_prod_linha_prod")
public class FichaTecSubOSProdLinhaProd implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_ficha_tec_sub_os_prod_linha_prod")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_modelo_ficha_tecnica")
    private ModeloFichaTecnica modeloFichaTecnica;

    /**
     * Stored in column id_sub_os_prod_linha_prod. The field name subOSProdLinhaProd differs from
     * the type name, which matters when writing JPQL paths against this entity.
     */
    @ManyToOne
    @JoinColumn(name = "id_sub_os_prod_linha_prod")
    private SubdivisaoOSProdLinhaProd subOSProdLinhaProd;

    /**
     * The value entity's fichaTecSUBOSProducao field owns the foreign key, so set it on each value
     * when adding to this list. Otherwise the cascade inserts the value without a parent.
     */
    @OneToMany(mappedBy = "fichaTecSUBOSProducao", cascade = CascadeType.ALL)
    private List<ValorFichaTecSUBOSProdLinhaProd> valoresFichaTecOSProd;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setModeloFichaTecnica(ModeloFichaTecnica modeloFichaTecnica) {
        this.modeloFichaTecnica = modeloFichaTecnica;
    }

    public void setSubOSProdLinhaProd(SubdivisaoOSProdLinhaProd subOSProdLinhaProd) {
        this.subOSProdLinhaProd = subOSProdLinhaProd;
    }

    public List<ValorFichaTecSUBOSProdLinhaProd> getValoresFichaTecOSProd() {
        return valoresFichaTecOSProd;
    }

    public void setValoresFichaTecOSProd(List<ValorFichaTecSUBOSProdLinhaProd> valoresFichaTecOSProd) {
        this.valoresFichaTecOSProd = valoresFichaTecOSProd;
    }

    public ModeloFichaTecnica getModeloFichaTecnica() {
        return modeloFichaTecnica;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FichaTecSubOSProdLinhaProd) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((FichaTecSubOSProdLinhaProd) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
