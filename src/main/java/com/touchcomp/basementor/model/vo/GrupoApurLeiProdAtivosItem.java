/*
 * Links one ApuracaoLeituraProdutosAtivos to one GrupoApurLeiProdAtivos header as a row in
 * grupo_apur_lei_prod_ativos_item. It owns the foreign key behind the header's
 * grupoApurLeiProdAtivosItem list, so setting grupoApurLeiProdAtivos here is what attaches the row
 * to a header. Both links are many-to-one, so nothing in this mapping stops the same
 * ApuracaoLeituraProdutosAtivos from appearing in several items.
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
@Table(name = "grupo_apur_lei_prod_ativos_item")
public class GrupoApurLeiProdAtivosItem implements Serializable {

    /**
     * Assigned by the database on insert, and null until then.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_grupo_apur_lei_prod_ativos_item")
    private Long identificador;

    /**
     * The join column id_apuracao_leitura is shorter than the type name, so native SQL must use
     * that column name.
     */
    @ManyToOne
    @JoinColumn(name = "id_apuracao_leitura")
    private ApuracaoLeituraProdutosAtivos apuracaoLeitura;

    /**
     * This field is the mappedBy target of GrupoApurLeiProdAtivos.grupoApurLeiProdAtivosItem.
     * Renaming it breaks that inverse mapping, and leaving it null leaves the item unattached to
     * any header.
     */
    @ManyToOne
    @JoinColumn(name = "id_grupo_apur_lei_prod_ativos")
    private GrupoApurLeiProdAtivos grupoApurLeiProdAtivos;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ApuracaoLeituraProdutosAtivos getApuracaoLeitura() {
        return apuracaoLeitura;
    }

    public void setApuracaoLeitura(ApuracaoLeituraProdutosAtivos apuracaoLeitura) {
        this.apuracaoLeitura = apuracaoLeitura;
    }

    public GrupoApurLeiProdAtivos getGrupoApurLeiProdAtivos() {
        return grupoApurLeiProdAtivos;
    }

    public void setGrupoApurLeiProdAtivos(GrupoApurLeiProdAtivos grupoApurLeiProdAtivos) {
        this.grupoApurLeiProdAtivos = grupoApurLeiProdAtivos;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null own key returns false, so two unsaved items linking the same pair are still
        // unequal.
        if (!(other instanceof GrupoApurLeiProdAtivosItem) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((GrupoApurLeiProdAtivosItem) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Only the key feeds the hash: key 9 gives 629+9 = 638 with HashCodeBuilder's 17 and 37.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
