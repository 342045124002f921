/*
 * JPA entity for table ficha_tec_os_prod_linha_prod that binds a ModeloFichaTecnica to an
 * OrdemServicoProdLinhaProd and carries the ValorFichaTecOSProdLinhaProd values recorded against
 * it. Saving the values cascades from here, but their link back is owned by the value side, and
 * identity is the generated key alone.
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
@Table(name = "ficha_tec_os_prod_linha_prod")
public class FichaTecOSProdLinhaProd implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_ficha_tec_os_prod_linha_prod")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_modelo_ficha_tecnica")
    private ModeloFichaTecnica modeloFichaTecnica;

    @ManyToOne
    @JoinColumn(name = "id_ordem_servico_prod_linha_prod")
    private OrdemServicoProdLinhaProd ordemServicoProdLinhaProd;

    /**
     * mappedBy names fichaTecOSProducao, the field on ValorFichaTecOSProdLinhaProd that holds the
     * foreign key. Each value must point at this record through that field, or its parent column
     * stays empty even though the cascade saves it.
     */
    @OneToMany(mappedBy = "fichaTecOSProducao", cascade = CascadeType.ALL)
    private List<ValorFichaTecOSProdLinhaProd> valoresFichaTecOSProd;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setModeloFichaTecnica(ModeloFichaTecnica modeloFichaTecnica) {
        this.modeloFichaTecnica = modeloFichaTecnica;
    }

    public void setOrdemServicoProdLinhaProd(OrdemServicoProdLinhaProd ordemServicoProdLinhaProd) {
        this.ordemServicoProdLinhaProd = ordemServicoProdLinhaProd;
    }

    public List<ValorFichaTecOSProdLinhaProd> getValoresFichaTecOSProd() {
        return valoresFichaTecOSProd;
    }

    public void setValoresFichaTecOSProd(List<ValorFichaTecOSProdLinhaProd> valoresFichaTecOSProd) {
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
        if (!(other instanceof FichaTecOSProdLinhaProd) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((FichaTecOSProdLinhaProd) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Built from the identifier only, so every unsaved instance gets the same hash, and the
        // hash changes once the database assigns the key. An instance put in a hash-based set
        // before insert is then searched for in the wrong bucket.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
