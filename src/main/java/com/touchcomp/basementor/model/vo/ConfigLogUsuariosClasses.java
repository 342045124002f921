/*
 * Maps table config_log_usuarios_classes, one row per class entry of a ConfigLogUsuarios. A row
 * holds a class name, a description used as its text form, and the owning foreign key.
 * setConfLogUsuarios is the only accessor for the parent link, and that field is what fills
 * id_conf_log_usuarios when the parent cascades.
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
@Table(name = "config_log_usuarios_classes")
public class ConfigLogUsuariosClasses implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_config_log_usuarios_classes")
    private Long identificador;

    /**
     * Plain text. Nothing in this class checks its content.
     */
    private String classe;

    /**
     * Owning side of ConfigLogUsuarios.confLogClasses. This field, not the parent's list, decides
     * the stored foreign key.
     */
    @ManyToOne
    @JoinColumn(name = "id_conf_log_usuarios")
    private ConfigLogUsuarios confLogUsuarios;

    private String descricao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getClasse() {
        return classe;
    }

    public void setClasse(String classe) {
        this.classe = classe;
    }

    public void setConfLogUsuarios(ConfigLogUsuarios confLogUsuarios) {
        this.confLogUsuarios = confLogUsuarios;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    @Override
    public String toString() {
        // Formats the description, so rows with equal descriptions print alike regardless of their
        // key.
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getDescricao()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Keys decide equality. A row with a null key equals only itself.
        if (!(other instanceof ConfigLogUsuariosClasses) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ConfigLogUsuariosClasses) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Hash from the key only, consistent with equals and independent of classe and descricao.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
