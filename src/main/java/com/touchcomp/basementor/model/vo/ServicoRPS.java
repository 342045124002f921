/*
 * JPA entity for table servico_rps that belongs to a GrupoServicoRPS and a ModeloRPS and holds a
 * long free-text discriminacao. Because it has no short descriptive field, its display text is the
 * generated key. Equality and hashing also rest only on that key.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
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
@Table(name = "servico_rps")
public class ServicoRPS implements Serializable {

    /**
     * The key is generated by the database on insert and is null on an unsaved instance.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_servico_rps")
    private Long identificador;

    /**
     * Column id_grupo_servico_rps stores the group's key; no cascade is set, so the group must
     * already be persisted.
     */
    @ManyToOne
    @JoinColumn(name = "id_grupo_servico_rps")
    private GrupoServicoRPS grupoServicoRPS;

    /**
     * columnDefinition "text" makes the database column a text type instead of the default
     * length-limited string, so long content fits.
     */
    @Column(columnDefinition = "text")
    private String discriminacao;

    /**
     * Stored in column id_modelo_rps; like the group link, it declares no cascade.
     */
    @ManyToOne
    @JoinColumn(name = "id_modelo_rps")
    private ModeloRPS modeloRPS;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getDiscriminacao() {
        return discriminacao;
    }

    public void setDiscriminacao(String discriminacao) {
        this.discriminacao = discriminacao;
    }

    public ModeloRPS getModeloRPS() {
        return modeloRPS;
    }

    public void setModeloRPS(ModeloRPS modeloRPS) {
        this.modeloRPS = modeloRPS;
    }

    public GrupoServicoRPS getGrupoServicoRPS() {
        return grupoServicoRPS;
    }

    public void setGrupoServicoRPS(GrupoServicoRPS grupoServicoRPS) {
        this.grupoServicoRPS = grupoServicoRPS;
    }

    @Override
    public String toString() {
        // Formats the identifier itself through "{0}", so an unsaved record passes null to the
        // helper.
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getIdentificador()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Two records with the same discriminacao but different keys are unequal; a null
        // identifier matches only this instance.
        if (!(other instanceof ServicoRPS) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ServicoRPS) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Using only the identifier keeps the hash consistent with equals, but the hash changes
        // when the key is assigned.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
