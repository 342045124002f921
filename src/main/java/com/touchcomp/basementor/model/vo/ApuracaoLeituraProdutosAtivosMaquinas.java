/*
 * Maps one row of apuracao_leitura_produtos_ativos_maquinas, which ties an AtivoCentroEstoque to a
 * parent ApuracaoLeituraProdutosAtivos and to a list of ApuracaoLeituraProdutosAtivosItem rows.
 * The item list is kept in a separate link table rather than in a column on the items, so the same
 * item may be listed under several of these rows. Equality and hashing use only the generated
 * identificador.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.List;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "apuracao_leitura_produtos_ativos_maquinas")
public class ApuracaoLeituraProdutosAtivosMaquinas implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_apuracao_leitura_produtos_ativos_maquinas")
    private Long identificador;

    /**
     * Each list entry becomes a row in apuracao_leit_prod_ativos_maquinas_itens that pairs this
     * row's id with the item's id. No cascade is set, so items are not saved through this entity
     * and must already be persisted before this one is flushed.
     */
    @ManyToMany
    @JoinTable(name = "apuracao_leit_prod_ativos_maquinas_itens", joinColumns = @JoinColumn(name = "id_apuracao_leitura_produtos_ativos_maquinas"), inverseJoinColumns = @JoinColumn(name = "id_apuracao_leitura_produtos_ativos_item"))
    private List<ApuracaoLeituraProdutosAtivosItem> apuracaoLeituraProdutos;

    @ManyToOne
    @JoinColumn(name = "id_apuracao_leitura_produtos_ativos")
    private ApuracaoLeituraProdutosAtivos apuracaoLeituraProdutosAtivos;

    @ManyToOne
    @JoinColumn(name = "id_ativo_centro_estoque")
    private AtivoCentroEstoque ativoCentroEstoque;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<ApuracaoLeituraProdutosAtivosItem> getApuracaoLeituraProdutos() {
        return apuracaoLeituraProdutos;
    }

    public void setApuracaoLeituraProdutos(List<ApuracaoLeituraProdutosAtivosItem> apuracaoLeituraProdutos) {
        this.apuracaoLeituraProdutos = apuracaoLeituraProdutos;
    }

    public void setApuracaoLeituraProdutosAtivos(ApuracaoLeituraProdutosAtivos apuracaoLeituraProdutosAtivos) {
        this.apuracaoLeituraProdutosAtivos = apuracaoLeituraProdutosAtivos;
    }

    public AtivoCentroEstoque getAtivoCentroEstoque() {
        return ativoCentroEstoque;
    }

    public void setAtivoCentroEstoque(AtivoCentroEstoque ativoCentroEstoque) {
        this.ativoCentroEstoque = ativoCentroEstoque;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Two unsaved instances both have a null identificador and are never equal unless they are
        // the same object. A set of new rows therefore keeps every one of them, even though all
        // share the hash 629.
        if (!(other instanceof ApuracaoLeituraProdutosAtivosMaquinas) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ApuracaoLeituraProdutosAtivosMaquinas) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
