/*
 * Maps one row of ordem_servico_nec_materiais, linking an OrdemServico to a GradeCor with two
 * quantities; identity is the database-generated identificador, and equals and hashCode use it
 * alone.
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
@Table(name = "ordem_servico_nec_materiais")
public class OrdemServicoNecMateriais implements Serializable {

    /**
     * IDENTITY generation leaves this null on a new instance until the row is inserted, when the
     * database column supplies the value.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_ordem_servico_nec_materiais")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_grade_cor")
    private GradeCor gradeCor;

    @ManyToOne
    @JoinColumn(name = "id_ordem_servico")
    private OrdemServico ordemServico;

    private Double quantidade;

    private Double quantidadeRemanc;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public void setOrdemServico(OrdemServico ordemServico) {
        this.ordemServico = ordemServico;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    public Double getQuantidadeRemanc() {
        return quantidadeRemanc;
    }

    public void setQuantidadeRemanc(Double quantidadeRemanc) {
        this.quantidadeRemanc = quantidadeRemanc;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An unsaved entity (null id) equals only itself, which the check above catches; a saved
        // one never equals an unsaved one, because EqualsBuilder treats a non-null Long against
        // null as unequal.
        if (!(other instanceof OrdemServicoNecMateriais) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((OrdemServicoNecMateriais) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
