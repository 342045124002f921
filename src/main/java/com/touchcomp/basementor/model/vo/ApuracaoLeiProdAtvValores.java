/*
 * Stores the franquia and valorFranquia figures for one ClassificacaoProdMaqExpresso within a
 * parent ApuracaoLeituraProdutosAtivos. Rows hang off the parent through the
 * id_apuracao_leitura_produtos_ativos foreign key, and the parent's apuracaoValores list is mapped
 * by this class's field. No value is derived here, and equality and hashing use only the generated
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
@Table(name = "apuracao_lei_prod_atv_valores")
public class ApuracaoLeiProdAtvValores implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_apuracao_lei_prod_atv_valores")
    private Long identificador;

    /**
     * A setter-only back-reference that owns the foreign key. Each row added to the parent's
     * apuracaoValores list needs this set to that parent, or the row is stored unlinked.
     */
    @ManyToOne
    @JoinColumn(name = "id_apuracao_leitura_produtos_ativos")
    private ApuracaoLeituraProdutosAtivos apuracaoLeituraProdutosAtivos;

    @ManyToOne
    @JoinColumn(name = "id_classificacao_prod_maq_expresso")
    private ClassificacaoProdMaqExpresso classificacaoProdMaqExpresso;

    /**
     * Both amounts are independent boxed values: valorFranquia is not computed from franquia here,
     * and either may be null.
     */
    private Double franquia;

    private Double valorFranquia;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setApuracaoLeituraProdutosAtivos(ApuracaoLeituraProdutosAtivos apuracaoLeituraProdutosAtivos) {
        this.apuracaoLeituraProdutosAtivos = apuracaoLeituraProdutosAtivos;
    }

    public ClassificacaoProdMaqExpresso getClassificacaoProdMaqExpresso() {
        return classificacaoProdMaqExpresso;
    }

    public void setClassificacaoProdMaqExpresso(ClassificacaoProdMaqExpresso classificacaoProdMaqExpresso) {
        this.classificacaoProdMaqExpresso = classificacaoProdMaqExpresso;
    }

    public Double getFranquia() {
        return franquia;
    }

    public void setFranquia(Double franquia) {
        this.franquia = franquia;
    }

    public Double getValorFranquia() {
        return valorFranquia;
    }

    public void setValorFranquia(Double valorFranquia) {
        this.valorFranquia = valorFranquia;
    }

    /**
     * An unsaved row equals only itself; saved rows match on their identifier.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ApuracaoLeiProdAtvValores) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ApuracaoLeiProdAtvValores) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
