/*
 * Stores a named economic index and exposes its LinhasIndiceEconomico lines in identificador
 * order. The lines own the foreign key, and nothing cascades from the index. Each line must
 * therefore set its own indiceEconomico and be saved on its own. Equality and hashing use only the
 * generated key.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
import java.io.Serializable;
import java.util.List;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.OrderBy;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "indice_economico")
public class IndiceEconomico implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_indice_economico")
    private Long identificador;

    private String descricao;

    /**
     * Inverse side with no cascade: adding a line to this list neither saves it nor links it. The
     * line's indiceEconomico field is what gets stored.
     */
    @OneToMany(mappedBy = "indiceEconomico")
    @OrderBy("identificador")
    private List<LinhasIndiceEconomico> linhas;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public List<LinhasIndiceEconomico> getLinhas() {
        return linhas;
    }

    public void setLinhas(List<LinhasIndiceEconomico> linhas) {
        this.linhas = linhas;
    }

    @Override
    public String toString() {
        // The display text is the descricao formatted through the {0} pattern.
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getDescricao()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An index without a key equals only itself.
        if (!(other instanceof IndiceEconomico) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((IndiceEconomico) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
