/*
 * Maps one output item row of a LeituraProdAtivos reading in table leitura_prod_ativos_it_saida.
 * The row ties an ItemAtivoCentroEstoque to a CentroEstoque, a GradeCor, a LoteFabricacao and two
 * quantities. It is written through its own many-to-one back-reference, the side that owns the
 * join column the parent's itensLeitura list is mapped by. Equality and hashing follow the
 * generated id.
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
@Table(name = "leitura_prod_ativos_it_saida")
public class LeituraProdAtivosITSaida implements Serializable {

    /**
     * Null until the database assigns it on insert; equals and hashCode depend on it.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_leitura_prod_ativos_it_saida")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_centro_estoque")
    private CentroEstoque centroEstoque;

    @ManyToOne
    @JoinColumn(name = "id_grade_cor")
    private GradeCor gradeCor;

    @ManyToOne
    @JoinColumn(name = "id_item_ativo_centro_estoque")
    private ItemAtivoCentroEstoque itemAtivoCentroEstoque;

    /**
     * Owning side of the parent's itensLeitura mapping: this value fills id_leitura_prod_ativos,
     * so set it before the parent is saved, otherwise the column is written as null even though
     * the item sits in the parent's list.
     */
    @ManyToOne
    @JoinColumn(name = "id_leitura_prod_ativos")
    private LeituraProdAtivos leituraProdAtivos;

    @ManyToOne
    @JoinColumn(name = "id_lote_fabricacao")
    private LoteFabricacao loteFabricacao;

    /**
     * Boxed Double, so a database null reads back as null rather than 0.0.
     */
    private Double quantidadeEstoque;

    private Double quantidadeVendida;

    /**
     * JPA needs a no-argument constructor to build the rows it loads, and Java supplies none once
     * another constructor is declared. Both quantities stay null on this path.
     */
    public LeituraProdAtivosITSaida() {
    }

    /**
     * The output row of an asset stock item, with its quantities at zero.
     */
    public LeituraProdAtivosITSaida(ItemAtivoCentroEstoque itemAtivoCentroEstoque) {
        // Boxed Doubles default to null, and starting both at 0.0 lets callers add to them at once
        // without unboxing null into a NullPointerException.
        this.itemAtivoCentroEstoque = itemAtivoCentroEstoque;
        this.quantidadeEstoque = 0.0;
        this.quantidadeVendida = 0.0;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CentroEstoque getCentroEstoque() {
        return centroEstoque;
    }

    public void setCentroEstoque(CentroEstoque centroEstoque) {
        this.centroEstoque = centroEstoque;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public ItemAtivoCentroEstoque getItemAtivoCentroEstoque() {
        return itemAtivoCentroEstoque;
    }

    public void setItemAtivoCentroEstoque(ItemAtivoCentroEstoque itemAtivoCentroEstoque) {
        this.itemAtivoCentroEstoque = itemAtivoCentroEstoque;
    }

    public void setLeituraProdAtivos(LeituraProdAtivos leituraProdAtivos) {
        this.leituraProdAtivos = leituraProdAtivos;
    }

    public LoteFabricacao getLoteFabricacao() {
        return loteFabricacao;
    }

    public void setLoteFabricacao(LoteFabricacao loteFabricacao) {
        this.loteFabricacao = loteFabricacao;
    }

    public Double getQuantidadeEstoque() {
        return quantidadeEstoque;
    }

    public void setQuantidadeEstoque(Double quantidadeEstoque) {
        this.quantidadeEstoque = quantidadeEstoque;
    }

    public Double getQuantidadeVendida() {
        return quantidadeVendida;
    }

    public void setQuantidadeVendida(Double quantidadeVendida) {
        this.quantidadeVendida = quantidadeVendida;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An unsaved row, one with a null id, equals only itself, and instanceof also turns away
        // null.
        if (!(other instanceof LeituraProdAtivosITSaida) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((LeituraProdAtivosITSaida) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // An id of 10 hashes to 17*37+10 = 639. The value shifts once the id is assigned, so rows
        // held in a HashSet before saving are looked up under a different hash afterwards.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
