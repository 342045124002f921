/*
 * JPA entity for table ficha_tec_os_prod_sob_enc pairing a ModeloFichaTecnica with an
 * OrdemServicoProdSobEnc and holding the ValorFichaTecOSProdSobEnc values for that order. Saving
 * or deleting this record cascades to the values, whose own fichaTecOSProducaoSobEnc field carries
 * the link back.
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
@Table(name = "ficha_tec_os_prod_sob_enc")
public class FichaTecOSProdSobEnc implements Serializable {

    /**
     * Filled in by the database on insert (IDENTITY), so it is null on a new instance, and equals
     * treats such an instance as equal only to itself.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_ficha_tec_os_prod_sob_enc")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_modelo_ficha_tecnica")
    private ModeloFichaTecnica modeloFichaTecnica;

    @ManyToOne
    @JoinColumn(name = "id_ordem_servico_prod_sob_enc")
    private OrdemServicoProdSobEnc ordemServicoProdSobEnc;

    /**
     * Inverse side of the relation: changing this list alone does not set the foreign key, which
     * is written from each value's fichaTecOSProducaoSobEnc. With cascade ALL, removing this
     * record removes its values too.
     */
    @OneToMany(mappedBy = "fichaTecOSProducaoSobEnc", cascade = CascadeType.ALL)
    private List<ValorFichaTecOSProdSobEnc> valoresFichaTecOSProd;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setModeloFichaTecnica(ModeloFichaTecnica modeloFichaTecnica) {
        this.modeloFichaTecnica = modeloFichaTecnica;
    }

    public void setOrdemServicoProdSobEnc(OrdemServicoProdSobEnc ordemServicoProdSobEnc) {
        this.ordemServicoProdSobEnc = ordemServicoProdSobEnc;
    }

    public List<ValorFichaTecOSProdSobEnc> getValoresFichaTecOSProd() {
        return valoresFichaTecOSProd;
    }

    public void setValoresFichaTecOSProd(List<ValorFichaTecOSProdSobEnc> valoresFichaTecOSProd) {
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
        if (!(other instanceof FichaTecOSProdSobEnc) || getIdentificador() == null) {
            return false;
        }
        // Because the check above is instanceof, the other object may be a subclass instance. Its
        // identifier is compared by value, and a null identifier there yields false.
        return new EqualsBuilder().append(getIdentificador(), ((FichaTecOSProdSobEnc) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
