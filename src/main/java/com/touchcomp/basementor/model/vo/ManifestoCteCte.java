/*
 * Maps one row of manifesto_cte_cte, which pairs a CT-e with the city and federative unit where it
 * is unloaded. ManifestoCteEletronico holds these rows in its manifestoCteCte list and writes the
 * id_manifesto_cte_eletronico key on them, because this class has no field for its parent.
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
@Table(name = "manifesto_cte_cte")
public class ManifestoCteCte implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_manifesto_cte_cte")
    private Long identificador;

    /**
     * None of the three references cascades, so the Cidade, Cte and UnidadeFederativa rows must
     * exist before save. Nothing here checks that the city lies in the chosen unit.
     */
    @ManyToOne
    @JoinColumn(name = "id_cidade_descarregamento")
    private Cidade cidadeDescarregamento;

    @ManyToOne
    @JoinColumn(name = "id_cte")
    private Cte cte;

    @ManyToOne
    @JoinColumn(name = "id_uf_descarregamento")
    private UnidadeFederativa ufDescarregamento;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Cidade getCidadeDescarregamento() {
        return cidadeDescarregamento;
    }

    public void setCidadeDescarregamento(Cidade cidadeDescarregamento) {
        this.cidadeDescarregamento = cidadeDescarregamento;
    }

    public Cte getCte() {
        return cte;
    }

    public void setCte(Cte cte) {
        this.cte = cte;
    }

    public UnidadeFederativa getUfDescarregamento() {
        return ufDescarregamento;
    }

    public void setUfDescarregamento(UnidadeFederativa ufDescarregamento) {
        this.ufDescarregamento = ufDescarregamento;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Equality follows the generated id. While the id is null, equality holds only for the
        // same instance, so list contains or remove finds an unsaved row only by reference.
        if (!(other instanceof ManifestoCteCte) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ManifestoCteCte) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
