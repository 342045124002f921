/*
 * Maps one row of apuracao_leitura_produtos_ativos_item: a GradeCor reference with a quantity, a
 * unit value and a total value, tied by a foreign key to an ApuracaoLeituraProdutosAtivos parent.
 * The class only stores these values. Nothing here computes valorTotal from quantidade and
 * valorUnitario, so callers set all three. Identity, equality and hashing all rest on the
 * database-generated identificador.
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
@Table(name = "apuracao_leitura_produtos_ativos_item")
public class ApuracaoLeituraProdutosAtivosItem implements Serializable {

    /**
     * IDENTITY leaves this null until the row is inserted and the database assigns it. Since
     * equals and hashCode read it, an unsaved item equals only itself.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_apuracao_leitura_produtos_ativos_item")
    private Long identificador;

    /**
     * This many-to-one is the owning side, so the foreign key column is written from this field.
     * Setting it is what attaches the item to its parent row.
     */
    @ManyToOne
    @JoinColumn(name = "id_apuracao_leitura_produtos_ativos")
    private ApuracaoLeituraProdutosAtivos apuracaoLeituraProdutosAtivos;

    @ManyToOne
    @JoinColumn(name = "id_grade_cor")
    private GradeCor gradeCor;

    private Double quantidade;

    private Double valorUnitario;

    private Double valorTotal;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setApuracaoLeituraProdutosAtivos(ApuracaoLeituraProdutosAtivos apuracaoLeituraProdutosAtivos) {
        this.apuracaoLeituraProdutosAtivos = apuracaoLeituraProdutosAtivos;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    public Double getValorUnitario() {
        return valorUnitario;
    }

    public void setValorUnitario(Double valorUnitario) {
        this.valorUnitario = valorUnitario;
    }

    public Double getValorTotal() {
        return valorTotal;
    }

    public void setValorTotal(Double valorTotal) {
        this.valorTotal = valorTotal;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ApuracaoLeituraProdutosAtivosItem) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ApuracaoLeituraProdutosAtivosItem) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // With no identificador the hash is 17 times 37, or 629. With identificador 5 it is 629
        // plus 5, or 634. The hash therefore changes once the row is saved, so put the item into
        // hash-based sets only after that.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
