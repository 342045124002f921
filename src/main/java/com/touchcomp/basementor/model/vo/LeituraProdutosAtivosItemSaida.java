/*
 * Maps one saida item row of a LeituraProdutosAtivos header in table
 * leitura_produtos_ativos_item_saida. The row names an ItemAtivoCentroEstoque with its
 * CentroEstoque, GradeCor, LoteFabricacao and three quantities. The convenience constructor builds
 * a row for a given item with every quantity at zero, while the no-argument one serves JPA. The
 * row joins its header through its own many-to-one, which owns the join column the header's saida
 * list maps by, and equality follows the generated id.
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
@Table(name = "leitura_produtos_ativos_item_saida")
public class LeituraProdutosAtivosItemSaida implements Serializable {

    /**
     * The identity column fills this on insert, and until then it is null.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_leitura_produtos_ativos_item_saida")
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
     * This value writes id_leitura_produtos_ativos, so call setLeituraProdutosAtivos before the
     * header is saved, otherwise the row is stored with a null parent even though the cascade
     * persists it.
     */
    @ManyToOne
    @JoinColumn(name = "id_leitura_produtos_ativos")
    private LeituraProdutosAtivos leituraProdutosAtivos;

    @ManyToOne
    @JoinColumn(name = "id_lote_fabricacao")
    private LoteFabricacao loteFabricacao;

    /**
     * Boxed Double: a null here, whether from the no-argument constructor or the database, is not
     * treated as zero.
     */
    private Double quantidade;

    private Double quantidadeEstoque;

    private Double quantidadeSugeridaRepor;

    /**
     * Required by JPA for loaded rows, and not generated by Java once the item constructor exists.
     * The quantities stay null here.
     */
    public LeituraProdutosAtivosItemSaida() {
    }

    /**
     * The output row of an asset stock item, with its quantities at zero.
     */
    public LeituraProdutosAtivosItemSaida(ItemAtivoCentroEstoque itemAtivoCentroEstoque) {
        // Zeroing all three quantities lets callers accumulate into them straight away, since
        // adding to a null Double would throw NullPointerException on unboxing.
        this.itemAtivoCentroEstoque = itemAtivoCentroEstoque;
        this.quantidade = 0.0;
        this.quantidadeEstoque = 0.0;
        this.quantidadeSugeridaRepor = 0.0;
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

    public void setLeituraProdutosAtivos(LeituraProdutosAtivos leituraProdutosAtivos) {
        this.leituraProdutosAtivos = leituraProdutosAtivos;
    }

    public LoteFabricacao getLoteFabricacao() {
        return loteFabricacao;
    }

    public void setLoteFabricacao(LoteFabricacao loteFabricacao) {
        this.loteFabricacao = loteFabricacao;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    public Double getQuantidadeEstoque() {
        return quantidadeEstoque;
    }

    public void setQuantidadeEstoque(Double quantidadeEstoque) {
        this.quantidadeEstoque = quantidadeEstoque;
    }

    public Double getQuantidadeSugeridaRepor() {
        return quantidadeSugeridaRepor;
    }

    public void setQuantidadeSugeridaRepor(Double quantidadeSugeridaRepor) {
        this.quantidadeSugeridaRepor = quantidadeSugeridaRepor;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null id means unsaved, and such a row equals only itself.
        if (!(other instanceof LeituraProdutosAtivosItemSaida) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((LeituraProdutosAtivosItemSaida) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // An id of 2 gives 17*37+2 = 631. The hash is recomputed from the id on each call, so it
        // differs before and after insert.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
