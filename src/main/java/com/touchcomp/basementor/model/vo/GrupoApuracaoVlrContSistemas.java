/*
 * Maps grupo_apuracao_vlr_cont_sistemas as a container that holds only a generated key and a list
 * of ItemGrupoApuracaoVlrContSistemas rows, with equality on the key.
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
import javax.persistence.OneToMany;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "grupo_apuracao_vlr_cont_sistemas")
public class GrupoApuracaoVlrContSistemas implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_grupo_apuracao_vlr_cont_sistemas")
    private Long identificador;

    /**
     * With no mappedBy, this list owns the id_grupo_apuracao_vlr_cont_sistemas column in the item
     * table and the provider writes it from here. All operations cascade to the items, but with no
     * orphanRemoval an item taken out of the list is unlinked rather than deleted.
     */
    @OneToMany(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_grupo_apuracao_vlr_cont_sistemas")
    private List<ItemGrupoApuracaoVlrContSistemas> itemGrupoApuracaoVlrContSistemas;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<ItemGrupoApuracaoVlrContSistemas> getItemGrupoApuracaoVlrContSistemas() {
        return itemGrupoApuracaoVlrContSistemas;
    }

    public void setItemGrupoApuracaoVlrContSistemas(List<ItemGrupoApuracaoVlrContSistemas> itemGrupoApuracaoVlrContSistemas) {
        this.itemGrupoApuracaoVlrContSistemas = itemGrupoApuracaoVlrContSistemas;
    }

    /**
     * An unsaved container, whose key is still null, equals only itself; saved ones match by key.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GrupoApuracaoVlrContSistemas) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((GrupoApuracaoVlrContSistemas) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
